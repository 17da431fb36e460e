/*
 * A document uri plus a version; the constructor leaves version null, and
 * DidChangeTextDocumentParams sets it right after construction.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//VersionedTextDocumentIdentifier.java
public class VersionedTextDocumentIdentifier extends TextDocumentIdentifier 
{
    Integer version;

    public VersionedTextDocumentIdentifier(String uri)
    {
        super(uri);
    }
}
