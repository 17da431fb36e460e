/*
 * A workspace folder named by a file uri built from a file's absolute path, with the same uri also
 * used as its name.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import java.io.File;

import app.welroro.ui.LanguageUtils;

//WorkspaceFolder.java
public class WorkspaceFolder  
{
    public String uri;
    String name;

    public WorkspaceFolder(File file) {
        this.uri = LanguageUtils.toFileUri(file.getAbsolutePath());
        this.name = uri;
    }
}
