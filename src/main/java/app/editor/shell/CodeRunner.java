/*
 * A single-method callback that takes the document to run.
 */
package app.editor.shell;

import app.menu.EditorDocument;

/**
 * Runs a document's code; the run button calls it with the current document.
 */
public interface CodeRunner {
    void run(EditorDocument document);
}
