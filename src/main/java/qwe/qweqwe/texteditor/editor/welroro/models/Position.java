/*
 * Holds a zero-based text position and converts its line number to one-based form.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//Position.java
public class Position 
{
    /**
     * Zero-based line and character, as in LSP.
     */
    public int line;
    public int character;

    public Position(int line, int character)
    {
        this.line = line;
        this.character = character;
    }

    public int getOneBasedLine()
    {
        return line + 1;
    }
}
