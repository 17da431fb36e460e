package app.lsp.listener;

import app.menu.EditorDocument;

/**
 * Callbacks from the editor to a language-server front end; WelroRoAutocompleter implements
 * them.
 */
public interface EditorListener {
    void onDocumentRefresh();

    void onLineSelected(int line);

    void onFileOpened(EditorDocument document);

    void onFileClosed(EditorDocument document);

	void onProcessRestart();

	void onEnabledChanged(boolean enabled);

    void onRefreshRequested();

	void onHoverRequested();

	void onFileChanged(EditorDocument file);

	void onDestroy();
}
