/*
 * A text value tagged with the language it is written in.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//MarkedString.java
public class MarkedString   
{
    public String language;
    public String value;
}
