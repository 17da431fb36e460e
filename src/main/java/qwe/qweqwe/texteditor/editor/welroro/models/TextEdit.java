/*
 * Replaces the text in range with newText; an empty range inserts at that point.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//TextEdit.java
public class TextEdit   
{
    public Range range;
    public String newText;
}
