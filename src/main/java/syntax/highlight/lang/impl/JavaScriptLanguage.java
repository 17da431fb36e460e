/*
 * Holds the single shared JavaScriptLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class JavaScriptLanguage extends LanguageDefinition {
    private static final JavaScriptLanguage INSTANCE = new JavaScriptLanguage();

    public static JavaScriptLanguage get() {
        return INSTANCE;
    }
}
