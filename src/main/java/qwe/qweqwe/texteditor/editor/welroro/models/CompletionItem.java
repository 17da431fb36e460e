/*
 * One completion suggestion; callers read the text to insert and the kind through getters that put
 * defaults in place of absent values.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CompletionItem.java
public class CompletionItem  
{
    public static final int InsertTextFormat_PlainText = 1;
    public static final int InsertTextFormat_Snippet = 2;

    public String label;
    public Integer kind;
    String detail;
    String documentation;
    Boolean deprecated;
    String sortText;
    String filterText;
    public String insertText;
    Integer insertTextFormat;
    TextEdit textEdit;
    TextEdit additionalTextEdits[];
    String commitCharacters[];
    Command command;
    Object data;
    public boolean sameShitDifferentSignature = false;

    /**
     * Falls back to the label when no insert text is set, e.g. label "print" with a null
     * insertText yields "print".
     */
    public String getInsertText() {
        return (insertText != null) ? insertText : label;
    }

    /**
     * Unboxes kind and returns -1 when it is absent, so callers need no null check; real kinds
     * start at 1.
     */
    public int getKind() {
        return (kind != null) ? kind : -1;
    }
}
