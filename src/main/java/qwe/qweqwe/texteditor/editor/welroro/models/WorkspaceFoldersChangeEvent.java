/*
 * Lists folders added to and removed from the workspace; the arrays are stored as passed, and an
 * empty array means no change on that side.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//WorkspaceFoldersChangeEvent.java
public class WorkspaceFoldersChangeEvent 
{
    WorkspaceFolder[] added;
    WorkspaceFolder[] removed;
    
    public WorkspaceFoldersChangeEvent(WorkspaceFolder [] added,WorkspaceFolder[] removed)
    {
        this.added = added;
        this.removed = removed;
    }
}
