/*
 * Holds a document's uri, language ID, version and full text, the data LSP sends when a document
 * is opened; the fields are package-private.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//TextDocumentItem.java
public class TextDocumentItem 
{
    String uri;
    String languageId;
    int version;
    String text;

    public TextDocumentItem(String uri, String languageId, int version, String text)
    {
        this.uri = uri;
        this.languageId = languageId;
        this.version = version;
        this.text = text;
    }
}
