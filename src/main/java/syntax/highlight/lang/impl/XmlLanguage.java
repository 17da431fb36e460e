/*
 * Holds the single shared XmlLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class XmlLanguage extends LanguageDefinition {
    private static final XmlLanguage INSTANCE = new XmlLanguage();

    public static XmlLanguage get() {
        return INSTANCE;
    }
}
