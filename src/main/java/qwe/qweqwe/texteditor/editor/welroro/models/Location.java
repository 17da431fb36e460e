/*
 * A range inside the document that the uri names.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//Location.java
public class Location   
{
    String uri;
    Range range;
}
