/*
 * A batch of completion items, where isIncomplete flags that the items may be only a partial set.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CompletionList.java
public class CompletionList  
{
    public boolean isIncomplete;
    public CompletionItem[] items;
}
