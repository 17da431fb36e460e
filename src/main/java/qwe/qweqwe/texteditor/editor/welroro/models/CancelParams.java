/*
 * Carries the id of a request to cancel, fixed once by the constructor.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CancelParams.java
public class CancelParams 
{
    String id;

    public CancelParams(String id)
    {
        this.id = id; 
    }
}
