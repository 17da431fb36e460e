/*
 * A status notice given as a type string and a message string.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//LanguageStatusParams.java
public class LanguageStatusParams 
{
    public String type;
    public String message;
}
