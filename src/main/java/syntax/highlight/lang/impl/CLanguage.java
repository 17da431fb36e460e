/*
 * Holds the single shared CLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class CLanguage extends LanguageDefinition {
    private static final CLanguage INSTANCE = new CLanguage();

    public static CLanguage get() {
        return INSTANCE;
    }
}
