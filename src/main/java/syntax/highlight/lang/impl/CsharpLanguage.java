/*
 * Holds the single shared CsharpLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class CsharpLanguage extends LanguageDefinition {
    private static final CsharpLanguage INSTANCE = new CsharpLanguage();

    public static CsharpLanguage get() {
        return INSTANCE;
    }
}
