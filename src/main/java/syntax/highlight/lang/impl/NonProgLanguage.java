/*
 * Holds the single shared NonProgLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class NonProgLanguage extends LanguageDefinition {
    private static final NonProgLanguage INSTANCE = new NonProgLanguage();

    public static NonProgLanguage get() {
        return INSTANCE;
    }
}
