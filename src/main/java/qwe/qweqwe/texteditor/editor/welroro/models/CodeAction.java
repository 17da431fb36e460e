/*
 * Plain holder of one code action's title, kind, related diagnostics, edit and command, with no
 * behaviour.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CodeAction.java
public class CodeAction  
{
    String title;
    CodeActionKind kind;
    Diagnostic diagnostics[];
    WorkspaceEdit edit;
    Command command;
}
