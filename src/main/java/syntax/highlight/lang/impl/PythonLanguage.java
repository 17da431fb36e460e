/*
 * Holds the single shared PythonLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class PythonLanguage extends LanguageDefinition {
    private static final PythonLanguage INSTANCE = new PythonLanguage();

    public static PythonLanguage get() {
        return INSTANCE;
    }
}
