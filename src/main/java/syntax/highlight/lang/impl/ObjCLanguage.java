/*
 * Holds the single shared ObjCLanguage instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class ObjCLanguage extends LanguageDefinition {
    private static final ObjCLanguage INSTANCE = new ObjCLanguage();

    public static ObjCLanguage get() {
        return INSTANCE;
    }
}
