/*
 * Severity codes run from 1 for errors to 4 for hints; lower numbers are more severe.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//DiagnosticSeverity.java
public class DiagnosticSeverity  
{
    public static final int Error = 1;
    public static final int Warning = 2;
    public static final int Information = 3;
    public static final int Hint = 4;	
}
