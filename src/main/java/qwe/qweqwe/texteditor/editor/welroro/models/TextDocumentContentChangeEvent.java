/*
 * One text change; the constructor sets only the text, leaving range and rangeLength null, so the
 * text replaces the whole document.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//TextDocumentContentChangeEvent.java
class TextDocumentContentChangeEvent 
{
    Range range;
    Integer rangeLength;
    String text;

    public TextDocumentContentChangeEvent(String text)
    {
        this.text = text;
    }
}
