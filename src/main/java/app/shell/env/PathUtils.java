/*
 * Works out the app's private paths from the Context. The files directory is the tools root, and
 * its parent is the data directory, which holds busybox, its sh link and tmp; there is also a HOME
 * directory and the storage root for the terminal and projects. Only getTmpDir and getHomeDir
 * touch the file system; the other methods just build strings. killProcesses runs pkill through
 * SystemUtils.runCommand.
 */
package app.shell.env;

import android.content.Context;

import app.shell.util.SystemUtils;

import com.velraria.SafFileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Paths of the app's private directories, the unpacked tools and the user's storage.
 */
public class PathUtils {

    /**
     * Creates the directories that must exist before anything runs.
     */
    public static void init(Context context) {
        // Called only for the mkdirs side effect of getTmpDir; the returned path is dropped.
        getTmpDir(context);
    }

    /**
     * The tools root, where the toolchain archives are unpacked.
     */
    public static String getRootDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The app's data directory, the parent of the files directory.
     */
    public static String getDataDir(Context context) {
        // The parent of the files directory, so "<data>/files" gives "<data>"; busybox, the sh
        // link and tmp all sit here.
        return context.getFilesDir().getParent();
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Creates the directory if it is absent.
     */
    public static String getTmpDir(Context context) {
        File tmp = new File(getDataDir(context), "tmp");
        // The result of mkdirs is not checked, so the path is returned even when creating the
        // directory fails.
        tmp.mkdirs();
        return tmp.getAbsolutePath();
    }

    /**
     * The busybox sh link, the same path as ToolInstaller.getShellPath().
     */
    public static String getShellPath(Context context) {
        return getDataDir(context) + "/sh";
    }

    /**
     * The directory holding busybox and its sh link.
     */
    public static String getToolsBinDir(Context context) {
        return getDataDir(context);
    }

    public static String getHomeDir(Context context) {
        // Context.getDir creates the directory if it is missing and prefixes the name with "app_",
        // so the result is "app_HOME" inside the data directory.
        return context.getDir("HOME", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * The directory the terminal starts in: the storage root.
     */
    public static String getTerminalDir(Context context) {
        return SafFileUtils.getStorageRoot(context);
    }

    /**
     * The busybox binary; the terminal starts it with the applet name "sh".
     */
    public static String getShellLauncherPath(Context context) {
        return getDataDir(context) + "/busybox";
    }

    public static File getProjectDirectory(Context context) {
        return new File(SafFileUtils.getStorageRoot(context));
    }

    /**
     * Runs "pkill pkillArgs"; failures are ignored.
     */
    public static void killProcesses(Context context, String pkillArgs) {
        try {
            // The boolean exit result is discarded, so a pkill that matches nothing and exits
            // non-zero goes unnoticed; only an IOException from starting the command is printed.
            SystemUtils.runCommand(context, "pkill " + pkillArgs, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
