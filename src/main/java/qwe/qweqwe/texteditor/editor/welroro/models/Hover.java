/*
 * Hover content as one marked string, optionally with the range it covers.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//Hover.java
public class Hover 
{
    public MarkedString contents;
    public Range range;
}
