/*
 * Position request for completion, built either from an editor document's uri and cursor or from
 * explicit parts; the document form sends no trigger context.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//CompletionParams.java
public class CompletionParams extends TextDocumentPositionParams 
{
    CompletionContext context;

    public CompletionParams(EditorDocument doc)
    {
        super(new TextDocumentIdentifier(doc),doc.getCursorPosition());
        context = null;
    }

    /**
     * Use this form to pass a trigger kind and a trigger character.
     */
    public CompletionParams(TextDocumentIdentifier textDocument, Position position, CompletionContext context)
    {
        super(textDocument,position);
        this.context = context;
    }
}
