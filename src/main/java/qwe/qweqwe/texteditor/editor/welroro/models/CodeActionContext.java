/*
 * Holds the diagnostics a code action request concerns; the constructor sets only these, leaving
 * the kind filter null.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CodeActionContext.java
public class CodeActionContext 
{
    Diagnostic diagnostics[];
    CodeActionKind only[];

    public CodeActionContext(Diagnostic diagnostics[])
    {
        this.diagnostics = diagnostics; 
    }

}
