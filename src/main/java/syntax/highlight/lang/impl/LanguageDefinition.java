package syntax.highlight.lang.impl;

/**
 * Base of the editor's languages; each subclass has one instance, returned by its get().
 */
public abstract class LanguageDefinition {
}
