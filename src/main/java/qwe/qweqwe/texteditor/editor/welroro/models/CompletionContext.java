/*
 * Records how completion was started: a trigger kind, which is one of the three constants below,
 * plus the character that triggered it.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CompletionContext.java
class CompletionContext  
{
    public static final int CompletionTriggerKindInvoked = 1;
    public static final int CompletionTriggerKindTriggerCharacter = 2;
    /**
     * Kind 3 asks again after an earlier result was marked incomplete.
     */
    public static final int CompletionTriggerKindTriggerForIncompleteCompletions = 3;

    int triggerKind;
    String triggerCharacter;

    public CompletionContext(int triggerKind, String triggerCharacter)
    {
        this.triggerKind = triggerKind;
        this.triggerCharacter = triggerCharacter;
    }
}
