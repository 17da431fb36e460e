/*
 * Shows language-server status text in a TextView, starting with a startup message.
 */
package app.welroro.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

class StatusView {
	private final TextView statusText;
	private final Handler handler;

	public StatusView(TextView view) {
		statusText = view;
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("Starting Language Server...");
		// showStatus and setVisibilityLater post through this handler to the constructing thread,
		// while showRestarting changes the view directly on the caller's thread.
		handler = new Handler();
	}

	private void setStatusText(String s) {
		statusText.setText(s);
	}

	private void setVisibility(int flag) {
		statusText.setVisibility(flag);
	}

	public void showRestarting() {
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("Restarting Language Server...");
	}

	public void showStatus(final String msg) {
		handler.post(() -> setStatusText(msg));
	}

	public void setVisibilityLater(int flag) {
		handler.post(() -> setVisibility(flag));
	}
}
