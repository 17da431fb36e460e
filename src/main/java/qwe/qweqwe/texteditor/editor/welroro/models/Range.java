/*
 * Pairs a start Position with an exclusive end Position to mark a span of text, as LSP ranges do.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//Range.java
public class Range 
{
    /**
     * The end position is exclusive.
     */
    public Position start;
    public Position end;

    public Range(Position start, Position end)
    {
        this.start = start;
        this.end = end;
    }
}
