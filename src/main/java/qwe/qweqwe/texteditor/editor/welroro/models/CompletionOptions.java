/*
 * Characters that the server declares will start completion, plus whether it can resolve items
 * further.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CompletionOptions.java
public class CompletionOptions  
{
    public String triggerCharacters[];
    Boolean resolveProvider;   
}
