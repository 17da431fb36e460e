/*
 * Both entry points store the activity and show a dialog on the calling thread, then start one
 * thread that calls doInBackground. The outcome is posted back with runOnUiThread, where the
 * dialog is dismissed before onPostExecute runs. Which dialog a Task owns decides where setMessage
 * and dismiss go: run sets messageDialog, while runWithProgress leaves it null and uses
 * progressDialog.
 */
package app.shell;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.IOException;

/**
 * Runs a Task on a background thread while a dialog is shown, then hands the result to the main
 * thread.
 */
public class AsyncTaskX {

    /**
     * Shows a MessageDialog while the task runs.
     */
    public static void run(Activity activity, Task task) {
        task.activity = activity;
        task.messageDialog = new MessageDialog(activity);
        task.messageDialog.show();
        start(task);
    }

    /**
     * Shows a ProgressDialog while the task runs; the task's setProgressStyle and setProgress
     * go to it.
     */
    public static void runWithProgress(Activity activity, Task task) {
        task.activity = activity;
        task.showProgressDialog(ProgressDialog.STYLE_SPINNER);
        start(task);
    }

    /**
     * onPostExecute gets the value doInBackground returned, or the exception it threw.
     */
    private static void start(final Task task) {
        new Thread(() -> {
            Object result;
            try {
                result = task.doInBackground();
            } catch (Exception e) {
                // Any Exception, checked or not, becomes the result, so onPostExecute tells a
                // failure from a value with instanceof.
                result = e;
            }
            final Object finalResult = result;
            task.activity.runOnUiThread(() -> {
                task.dismiss();
                task.onPostExecute(finalResult);
            });
        }).start();
    }

    public static abstract class Task {
        /**
         * Set by run or runWithProgress; the setters need it, so they work only after one of
         * those.
         */
        private Activity activity;
        private MessageDialog messageDialog;
        private ProgressDialog progressDialog;
        private String message;

        /**
         * Runs on the background thread.
         */
        public abstract Object doInBackground() throws IOException;

        /**
         * Runs on the main thread after the dialog is dismissed. Does nothing unless overridden.
         */
        public void onPostExecute(Object result) {
        }

        public void setMessage(final String message) {
            activity.runOnUiThread(() -> {
                // Stored so that a progress dialog made later by setProgressStyle shows the same
                // message.
                this.message = message;
                if (messageDialog != null) {
                    messageDialog.setMessage(message);
                } else {
                    progressDialog.setMessage(message);
                }
            });
        }

        /**
         * A ProgressDialog takes its style only before it is shown, so the dialog is replaced by
         * one of the new style.
         */
        public void setProgressStyle(final int style) {
            activity.runOnUiThread(() -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    showProgressDialog(style);
                }
            });
        }

        public void setProgress(final int done, final int total) {
            activity.runOnUiThread(() -> {
                if (progressDialog != null) {
                    // Max is set first because ProgressBar clamps progress to the current max:
                    // done 150 of total 200 against an old max of 100 would otherwise show 100.
                    progressDialog.setMax(total);
                    progressDialog.setProgress(done);
                }
            });
        }

        private void showProgressDialog(int style) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(style);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        private void dismiss() {
            // messageDialog is non-null only after run, so its absence means a progress dialog was
            // shown.
            if (messageDialog != null) {
                messageDialog.dismiss();
            } else {
                progressDialog.dismiss();
            }
        }
    }
}
