/*
 * Features a server offers: completion options, hover support and signature help. Only completion
 * has a public getter.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//ServerCapabilities.java
public class ServerCapabilities  
{
    public CompletionOptions completionProvider;
    Boolean hoverProvider;
    SignatureHelpOptions signatureHelpProvider;

    public CompletionOptions getCompletionProvider() {
        return completionProvider;
    }
}
