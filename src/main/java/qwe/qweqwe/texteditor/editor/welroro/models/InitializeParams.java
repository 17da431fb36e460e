/*
 * Parameters for the first request: the client process id, the workspace root as both path and
 * uri, and capabilities that are always an empty object.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//InitializeParams.java
public class InitializeParams 
{
    int processId;
    String rootPath;
    String rootUri;
    ClientCapabilities capabilities;

    public InitializeParams(int processId, String rootPath, String rootUri)
    {
        this.processId = processId;
        this.rootPath = rootPath;
        this.rootUri = rootUri;
        this.capabilities = new ClientCapabilities();
    }

    /**
     * Has no fields, so the client advertises no optional capabilities.
     */
    class ClientCapabilities
    {
    }
}
