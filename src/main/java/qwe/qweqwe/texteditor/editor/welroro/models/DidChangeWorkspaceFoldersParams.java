/*
 * Wraps a workspace folder change event. byProjectFiles builds one that adds the parent directory
 * of rootFolder and removes the parent of activeFileFolder, or removes nothing when
 * activeFileFolder is null.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import java.io.File;

//DidChangeWorkspaceFoldersParams.java
public class DidChangeWorkspaceFoldersParams  
{
    /**
     * The actual workspace folder change event.
     */
    public WorkspaceFoldersChangeEvent event;

    public DidChangeWorkspaceFoldersParams(WorkspaceFoldersChangeEvent event)
    {
        this.event = event;
    }

    public static DidChangeWorkspaceFoldersParams byProjectFiles(File activeFileFolder, File rootFolder) {
        // Folders are the parents of the given files, e.g. a rootFolder of /p/proj/main.py adds
        // /p/proj; a null rootFolder throws here.
        WorkspaceFoldersChangeEvent event = new WorkspaceFoldersChangeEvent(
            new WorkspaceFolder[] { new WorkspaceFolder(rootFolder.getParentFile()) },
            activeFileFolder == null ? new WorkspaceFolder[] {} : new WorkspaceFolder[] { new WorkspaceFolder(activeFileFolder.getParentFile()) }
        );
        return new DidChangeWorkspaceFoldersParams(event);
    }
}
