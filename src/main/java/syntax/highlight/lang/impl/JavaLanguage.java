/*
 * Holds the single shared JavaLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class JavaLanguage extends LanguageDefinition {
    private static final JavaLanguage INSTANCE = new JavaLanguage();

    public static JavaLanguage get() {
        return INSTANCE;
    }
}
