/*
 * Holds the single shared Python3Language instance, which get() always returns.
 */
package syntax.highlight.lang.impl;

public class Python3Language extends LanguageDefinition {
    private static final Python3Language INSTANCE = new Python3Language();

    public static Python3Language get() {
        return INSTANCE;
    }
}
