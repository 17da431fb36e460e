/*
 * One problem reported over a text range; severity is boxed, so an absent severity is null,
 * otherwise it is a DiagnosticSeverity code.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//Diagnostic.java
public class Diagnostic   
{
    public Range range;
    public Integer severity;
    public String code;
    String source;
    public String message;
    DiagnosticRelatedInformation[] relatedInformation;
}
