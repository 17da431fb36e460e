/*
 * Diagnostics for one document uri; getLength counts them and throws if the array is null.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//PublishDiagnosticsParams.java
public class PublishDiagnosticsParams 
{
    public String uri;
    public Diagnostic diagnostics[];

    public int getLength() {
        return diagnostics.length;
    }
}
