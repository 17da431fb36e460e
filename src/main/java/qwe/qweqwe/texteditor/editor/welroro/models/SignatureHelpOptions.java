/*
 * Characters that make the server offer signature help.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//SignatureHelpOptions.java
class SignatureHelpOptions 
{
    String triggerCharacters[];
}
