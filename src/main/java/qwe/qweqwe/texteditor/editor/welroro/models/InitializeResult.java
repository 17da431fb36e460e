/*
 * Holds the capabilities a server reports in its reply to initialize.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//InitializeResult.java
public class InitializeResult  
{
    public ServerCapabilities capabilities;
}
