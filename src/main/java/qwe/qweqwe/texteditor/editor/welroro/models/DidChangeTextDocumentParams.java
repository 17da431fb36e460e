/*
 * Builds a full-text change notification: each instance wraps the whole current text as one change
 * event with no range, and tags the document with a fresh version number. Both constructors take
 * versions from one static counter shared by every document, so versions keep rising across
 * documents.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//DidChangeTextDocumentParams.java
public class DidChangeTextDocumentParams 
{
    VersionedTextDocumentIdentifier textDocument;
    TextDocumentContentChangeEvent[] contentChanges;
    static int autoincrement = 0;

    public DidChangeTextDocumentParams(String uri, String text)
    {
        textDocument = new VersionedTextDocumentIdentifier(uri);
        // Pre-increment makes the first version 1, one above the version 0 sent when the document
        // is opened.
        textDocument.version = ++autoincrement;
        contentChanges = new TextDocumentContentChangeEvent[]
                { new TextDocumentContentChangeEvent(text) };
   }

   public DidChangeTextDocumentParams(EditorDocument doc)
   {
       textDocument = new VersionedTextDocumentIdentifier(doc.getUri());
       textDocument.version = ++autoincrement;
       contentChanges = new TextDocumentContentChangeEvent[]
               { new TextDocumentContentChangeEvent(doc.getText()) };
  }
}
