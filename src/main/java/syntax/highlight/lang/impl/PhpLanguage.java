/*
 * Holds the single shared PhpLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class PhpLanguage extends LanguageDefinition {
    private static final PhpLanguage INSTANCE = new PhpLanguage();

    public static PhpLanguage get() {
        return INSTANCE;
    }
}
