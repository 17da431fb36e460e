/*
 * Holds the single shared RubyLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class RubyLanguage extends LanguageDefinition {
    private static final RubyLanguage INSTANCE = new RubyLanguage();

    public static RubyLanguage get() {
        return INSTANCE;
    }
}
