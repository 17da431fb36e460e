/*
 * An edit spanning documents, holding a changes object that records only a uri string.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//WorkspaceEdit.java
public class WorkspaceEdit  
{

    private class Changes {
        String uri;
    };

    Changes changes;
}
