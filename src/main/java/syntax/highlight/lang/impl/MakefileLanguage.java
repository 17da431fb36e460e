/*
 * Holds the single shared MakefileLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class MakefileLanguage extends LanguageDefinition {
    private static final MakefileLanguage INSTANCE = new MakefileLanguage();

    public static MakefileLanguage get() {
        return INSTANCE;
    }
}
