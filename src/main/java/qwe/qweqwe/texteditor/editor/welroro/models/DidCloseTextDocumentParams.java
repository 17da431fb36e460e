/*
 * Names the document being closed, by a uri taken from an editor document or by an identifier that
 * is already built.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//DidCloseTextDocumentParams.java
public class DidCloseTextDocumentParams     {
    TextDocumentIdentifier textDocument;

    public DidCloseTextDocumentParams(EditorDocument doc)
    {
        textDocument = new TextDocumentIdentifier(doc);
    }

    /**
     * Keeps the given identifier object itself.
     */
    public DidCloseTextDocumentParams(TextDocumentIdentifier tdd)
    {
        this.textDocument = tdd;
    }
}
