/*
 * Starts commands through "sh -c" with ProcessBuilder. It either hands back the running Process or
 * runs the command to completion and reports success by its exit code. It also reads and writes
 * boolean flags in the default SharedPreferences.
 */
package app.shell.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Runs shell commands and keeps simple boolean preferences.
 */
public class SystemUtils {

    /**
     * Starts "sh -c cmd" in workDir (null for the current directory). The caller owns the
     * process's streams.
     */
    public static Process startProcess(Context context, String cmd, File workDir) throws IOException {
        return new ProcessBuilder("sh", "-c", cmd).directory(workDir).start();
    }

    /**
     * Runs "sh -c cmd" in workDir and waits for it; the output is read and dropped. Returns true
     * when the exit code is 0.
     */
    public static boolean runCommand(Context context, String cmd, File workDir) throws IOException {
        // Merging stderr into stdout means that draining this one stream is enough to keep the
        // child from blocking on a full pipe.
        Process process = new ProcessBuilder("sh", "-c", cmd).directory(workDir)
                .redirectErrorStream(true).start();
        InputStream out = process.getInputStream();
        byte[] buffer = new byte[8192];
        // The output is read to its end before waitFor; otherwise a command that prints a lot
        // could fill the pipe and never exit.
        while (out.read(buffer) != -1) {
            // the output is not used
        }
        out.close();
        try {
            return process.waitFor() == 0;
        } catch (InterruptedException e) {
            // An interrupt during waitFor becomes an InterruptedIOException carrying the command
            // text, so callers only need to handle IOException.
            throw new InterruptedIOException(cmd);
        }
    }

    public static boolean getBooleanPref(Context context, String key) {
        // A key that was never stored reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
