/*
 * A document plus a position within it, used as the base for position requests such as completion.
 * The editor-document form reads the uri and the cursor position at construction time.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//TextDocumentPositionParams.java
public class TextDocumentPositionParams 
{
    TextDocumentIdentifier textDocument;
    Position position;

    public TextDocumentPositionParams(EditorDocument doc)
    {
        textDocument = new TextDocumentIdentifier(doc);
        position = doc.getCursorPosition();
    }

    public TextDocumentPositionParams(TextDocumentIdentifier textDocument, Position position)
    {
        this.textDocument = textDocument;
        this.position = position;
    }
}
