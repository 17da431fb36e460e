/*
 * Wraps a non-cancelable AlertDialog whose content is inflated from the progress layout, exposing
 * only message updates, show and dismiss. The constructor builds the whole dialog once, so
 * setMessage can be called before or after show and just changes the shared TextView.
 */
package app.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class MessageDialog {
    private final AlertDialog dialog;
    private final TextView messageView;

    public MessageDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent view, because the builder, not a container, becomes the owner of
        // this view.
        View dialogView = inflater.inflate(R.layout.layout_progress, null);
        messageView = dialogView.findViewById(R.id.text);
        builder.setView(dialogView);
        // Back presses and outside touches cannot close it; only dismiss() removes it.
        builder.setCancelable(false);
        dialog = builder.create();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
