/*
 * Holds the single shared CppLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class CppLanguage extends LanguageDefinition {
    private static final CppLanguage INSTANCE = new CppLanguage();

    public static CppLanguage get() {
        return INSTANCE;
    }
}
