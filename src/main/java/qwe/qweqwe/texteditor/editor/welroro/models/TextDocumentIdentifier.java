/*
 * Names a document by uri, either given directly or read from an editor document once, at
 * construction.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//TextDocumentIdentifier.java
public class TextDocumentIdentifier 
{
    String uri;

    public TextDocumentIdentifier(String uri)
    {
        this.uri = uri;
    }

    public TextDocumentIdentifier(EditorDocument doc)
    {
        this.uri = doc.getUri();
    }
}
