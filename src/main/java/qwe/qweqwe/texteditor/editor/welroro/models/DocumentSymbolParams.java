/*
 * Names the document whose symbols are requested, holding the identifier that is passed in.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//DocumentSymbolParams.java
public class DocumentSymbolParams   
{
    TextDocumentIdentifier textDocument;

    public DocumentSymbolParams(TextDocumentIdentifier doc)
    {
        this.textDocument = doc;
    }
}
