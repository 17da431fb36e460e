/*
 * Extracts bundled tools into the app's data directory on first run, or after a version number
 * changes, while a progress dialog is shown. The constructor compares versions stored in the
 * default SharedPreferences with busyBoxVersion and with each subclass InstallItem. If any differ,
 * it shows the dialog and starts a background thread. That thread copies busybox out of assets,
 * links sh to it, then pipes each item's xz tar archive, from assets or a download, into busybox
 * tar. Work posted to the Handler then runs queued runWhenReady callbacks, calls onAllInstalled
 * and dismisses the dialog.
 */
package app.shell;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import download.Downloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.shell.env.PathUtils;
import app.shell.util.SystemUtils;

public abstract class ToolInstaller {
    /**
     * Static, so every instance shares one dialog; each showProgress call replaces it.
     */
    static protected ProgressDialog progressDialog;

    boolean logEnabled = true;

    /**
     * Guards ready and pendingTasks, so checking ready and queueing a task happen as one step
     * against flushPending.
     */
    private final Object lock = new Object();
    protected boolean ready;
    private List<Callback> pendingTasks = new ArrayList<>();

    final protected EditorActivity context;
    final protected Handler handler;
    /**
     * Starts at 20 so the first refresh comes early: with the default step of 25, calls five
     * through to 25 and posts after the fifth output line.
     */
    int stepCounter = 20;
    /**
     * Total output lines across all items, never reset; the dialog shows it against
     * getMaxProgress().
     */
    private int progress = 0;
    final protected Bundle savedState;

    public ToolInstaller(EditorActivity context, Bundle savedState) {
        this.savedState = savedState;
        this.context = context;
        // Bound to the constructing thread's looper, which is where posted dialog, toast and
        // finish work runs.
        handler = new Handler();
        // Runs before any subclass constructor body, so getInstallItems() here sees subclass
        // fields unset. When nothing is stale, ready starts true and onAllInstalled is never
        // called.
        if (needsInstall()) {
            showProgress();
            ready = false;
        } else {
            ready = true;
        }
    }

    /**
     * Dialog maximum, in the same unit as progress: lines that tar -v prints, one per extracted
     * entry.
     */
    public abstract int getMaxProgress();

    public String getShellPath() {
        return PathUtils.getDataDir(context) + "/sh";
    }

    public String getBusyBoxPath() {
        return PathUtils.getDataDir(context) + "/busybox";
    }

    public EditorActivity getContext() {
        return context;
    }

    private SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * One archive to extract; name is both the asset file name and the status text, and version is
     * compared with the int stored under prefKey.
     */
    public class InstallItem {
        final int version;
        final String prefKey;
        final String name;
        /**
         * Not final and null by default; a non-null value makes installItem download the archive
         * instead of opening the asset.
         */
        String sourceUrl = null;
        final File targetDir;

        public InstallItem(int version, String prefKey, String name, File targetDir) {
            this.version = version;
            this.prefKey = prefKey;
            this.name = name;
            this.targetDir = targetDir;
        }

        /**
         * Leaves targetDir null, which makes installItem extract into getFilesDirectory().
         */
        public InstallItem(int version, String prefKey, String name) {
            this.version = version;
            this.prefKey = prefKey;
            this.name = name;
            this.targetDir = null;
        }
    }


    /**
     * Called by needsInstall and again by runInstall on the worker thread, so the array is built
     * at least twice.
     */
    public abstract InstallItem[] getInstallItems();

    /**
     * Number of output lines between dialog refreshes.
     */
    protected int getProgressStep() {
        return 25;
    }

    public File getFilesDirectory() {
        return context.getFilesDir();
    }

    /**
     * Mutable statics; changing the number stored under "bb_key" makes the next check reinstall
     * busybox.
     */
    public static int busyBoxVersion = 108;
    public static String prefKey = "bb_key";

    /**
     * Returns true only when the asset copy succeeds, the file becomes executable and the ln
     * process runs and is waited on.
     */
    protected boolean installBusyBox() {

        final AssetManager assetManager = context.getAssets();
        File destFile = new File(getBusyBoxPath());

        InputStream in = null;
        OutputStream out = null;

        {
            // Both streams are closed in finally, which also runs when the catch returns false.
            try {
                in = assetManager.open("busybox");
                out = new FileOutputStream(destFile);
                copyStream(in, out);
            } catch (IOException e) {
                if (logEnabled) {
                    Logger.error(TAG, "installBusyBox:Failed to copy asset file: busybox " + e);
                }
                return false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }

        // Busybox must be executable before it can run itself to create the link.
        if (destFile.setExecutable(true)) {
            try {
                // Makes getShellPath() a symlink to busybox, e.g. <data>/busybox ln -s
                // <data>/busybox <data>/sh.
                String command = getBusyBoxPath() + " ln -s " + getBusyBoxPath() + " " + getShellPath();
                SystemUtils.startProcess(context, command, null).waitFor();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; closing is left to the caller.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static final String TAG = "FirstTimerRunner";

    // Counts an extracted entry and refreshes the dialog every getProgressStep() entries.
    protected void onOutputLine() {
        progress += 1;
        if (++stepCounter >= getProgressStep()) {
            stepCounter = 0;
            // Called from the stdout reader thread, so the dialog update is posted to the Handler
            // rather than made here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ToolInstaller.progressDialog.setProgress(ToolInstaller.this.progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs on the Handler's thread after every queued callback has run.
     */
    protected abstract void onAllInstalled();

    protected void showError(final String msg) {

        // Posted because callers run on the install thread, and the toast must be shown from the
        // Handler's thread.
        handler.post(() -> showToast(msg));

    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    protected void showStatus(final String msg) {

        handler.post(() -> progressDialog.setMessage(msg));

    }

    /**
     * Runs on the install thread. Busybox comes first because every item is extracted with busybox
     * tar. A version is saved only after success, so a failed part is retried on the next launch.
     */
    private void runInstall() {
        SharedPreferences sp = getPrefs();
        {
            int version = sp.getInt(prefKey, -1);
            // The -1 default makes a missing key count as stale.
            if (ToolInstaller.busyBoxVersion != version) {
                showStatus("installing busybox");
                if (installBusyBox()) {
                    sp.edit().putInt(prefKey, ToolInstaller.busyBoxVersion).apply();
                } else {
                    showError("problems with installing busybox");
                }
            }
        }
        for (InstallItem item : getInstallItems()) {
            int version = sp.getInt(item.prefKey, -1);
            if (item.version != version) {
                showStatus("installing " + item.name);
                if (installItem(item)) {
                    sp.edit().putInt(item.prefKey, item.version).apply();
                } else {
                    showError("problems with installing " + item.name);
                }
            }
        }
        // Always posted, even after failures, so waiting callbacks still run and the dialog
        // closes.
        handler.post(() -> finishInstall());


    }

    /**
     * Performs the same version checks as runInstall, installing nothing and stopping at the first
     * stale entry.
     */
    private boolean needsInstall() {
        SharedPreferences sp = getPrefs();
        {
            int version = sp.getInt(prefKey, -1);
            if (ToolInstaller.busyBoxVersion != version)
                return true;
        }
        for (InstallItem item : getInstallItems()) {
            int version = sp.getInt(item.prefKey, -1);
            if (item.version != version)
                return true;
        }
        return false;
    }

    /**
     * An exception from a queued callback or from onAllInstalled skips the dismiss and is
     * discarded here.
     */
    private void finishInstall() {
        try {
            flushPending();
            progressDialog.dismiss();
        } catch (Exception ignore) {

        }

    }

    public interface Callback {
        void run();
    }

    /**
     * ready is set before the loop: a callback that calls runWhenReady re-enters the lock and runs
     * at once, instead of adding to the list being iterated.
     */
    private void flushPending() {

        synchronized (lock) {
            ready = true;
            for (Callback t : pendingTasks) {
                t.run();
            }
            pendingTasks.clear();
        }
        // Called outside the lock, so it does not hold up runWhenReady callers on other threads.
        onAllInstalled();
    }

    /**
     * Opens the archive, starts busybox tar in the target directory, drains its output on two
     * threads, feeds the archive into stdin and waits for the exit code. Returns false if the
     * archive could not be opened, writing failed or tar exited non-zero.
     */
    public boolean installItem(final InstallItem item) {
        String name = item.name;
        final File targetDir = item.targetDir;
        boolean noError = true;
        if (targetDir != null) {
            // Creates only the last path level; the result is not checked.
            targetDir.mkdir();
        }
        InputStream tarFile = null;
        Process process = null;

        String sourceUrl = item.sourceUrl;
        // No -f flag, so tar reads the archive from stdin; -v prints each entry, which drives
        // progress, and -J selects xz.
        String cmd = getBusyBoxPath() + " tar -xvJ ";
        if (sourceUrl == null) {

            try {
                tarFile = context.getAssets().open(name);
            } catch (IOException e) {
                e.printStackTrace();
                noError = false;
            }

        } else {

            try {
                // Downloads to tmp_<name> in the cache directory, then reads that file like an
                // asset.
                File assetFile = new File(PathUtils.getCacheDir(context) + "/tmp_" + item.name);
                Downloader.download(item.sourceUrl, assetFile, null);
                tarFile = new FileInputStream(assetFile);
            } catch (Exception e) {
                e.printStackTrace();
                noError = false;
            }
        }
        if (tarFile != null) {


            if (logEnabled) {
                Logger.info(TAG, "got tarFile ");
            }
            try {

                process = SystemUtils.startProcess(context, cmd, targetDir == null ? getFilesDirectory() : targetDir);

                InputStream output = process.getInputStream();
                // Each stdout line is one extracted entry and advances progress; this thread also
                // keeps the pipe drained so tar cannot block on it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BufferedReader r = new BufferedReader(new InputStreamReader(output));
                        String line = null;
                        try {
                            while ((line = r.readLine()) != null) {
                                ToolInstaller.this.onOutputLine();
                                if (logEnabled) {
                                    Logger.info(TAG, line);
                                }
                            }
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Stderr is drained on its own thread for the same reason, with every line logged
                // as an error.
                final InputStream errorOut = process.getErrorStream();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BufferedReader r = new BufferedReader(new InputStreamReader(errorOut));
                        String line = null;
                        try {
                            while ((line = r.readLine()) != null) {
                                if (logEnabled) {
                                    Logger.error(TAG, line);
                                }
                            }
                            errorOut.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                OutputStream os = process.getOutputStream();

                byte[] b = new byte[8192];
                int read;
                while ((read = tarFile.read(b)) > 0) {
                    os.write(b, 0, read);
                }
                if (logEnabled) {
                    Logger.info(TAG, "end.");
                }
                os.flush();
                // Closing stdin marks the end of the archive for tar; without it, waitFor below
                // would not return.
                os.close();
            } catch (Exception e) {
                noError = false;
                e.printStackTrace();
            }
            try {
                tarFile.close();
            } catch (IOException e) {
                // NOOP
            }
        }
        // If no archive was opened or the process failed to start, process is null here, and the
        // exception lands in the catch with noError already false. The reader threads are not
        // joined, so their last progress posts may arrive after this returns.
        try {
            if (logEnabled) {
                Logger.info(TAG, "waiting for...");
            }
            if (process.waitFor() != 0) {
                noError = false;
            }
            if (logEnabled) {
                Logger.info(TAG, "waited");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noError;
    }

    public void runWhenReady(Callback todo) {
        synchronized (lock) {
            if (ready) {
                todo.run();
            } else {
                pendingTasks.add(todo);
            }
        }
    }

    public void showProgress() {
        // Created on the constructing thread, which is the thread the Handler later posts its
        // updates to.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Installing");
        progressDialog.show();
        // The maximum is set after show(), from the subclass's getMaxProgress().
        progressDialog.setMax(getMaxProgress());

        // A screen restored while an earlier one still installs waits for it, then finds the
        // items installed.
        new Thread(() -> {
            synchronized (ToolInstaller.class) {
                runInstall();
            }
        }).start();
    }

}
