/*
 * Sends the uri, language id and full text of an opened document at version 0; later change
 * notifications count up from 1.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//DidOpenTextDocumentParams.java
public class DidOpenTextDocumentParams  
{
    TextDocumentItem textDocument;
    
    public DidOpenTextDocumentParams(EditorDocument doc)
    {
        textDocument = new TextDocumentItem(doc.getUri(),doc.getLanguageId(),0,doc.getText());
    }
}
