/*
 * Lifecycle and interaction callbacks that an editor component receives.
 */
package app.lsp.diagnostics;

public interface EditorCallback {
	void onAttach();

	void onScrollTo(int line);

	void onShow();

	void onHide();

	void onClick();

	void onDestroy();

	void onResume();
}
