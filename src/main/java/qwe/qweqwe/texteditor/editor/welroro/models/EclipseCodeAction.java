/*
 * A code action in command form, whose arguments each map string keys to arrays of text edits.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

import java.util.Map;

//EclipseCodeAction.java
public class EclipseCodeAction 
{
    public class Argument {
        public Map<String, TextEdit[]> changes;
    }

    public String title;
    public String command;
    public Argument[] arguments;
}
