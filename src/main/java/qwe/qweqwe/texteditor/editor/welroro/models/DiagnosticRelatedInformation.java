/*
 * Pairs a location with a message that adds context to a diagnostic.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//DiagnosticRelatedInformation.java
class DiagnosticRelatedInformation   
{
    Location location;
    String message;
}
