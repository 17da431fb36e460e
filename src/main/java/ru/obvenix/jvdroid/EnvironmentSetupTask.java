/*
 * Installs the toolchain archives and then offers an optional download of the Java source archive
 * used for documentation. The installer takes its archive list from getInstallItems. Once all are
 * unpacked, onAllInstalled links stty to busybox and, when the welroRo feature is on, asks once
 * for the docs. The language server shares the docs prompt and shows it in place of hover info
 * while src.zip is absent.
 */
package ru.obvenix.jvdroid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import app.shell.AsyncTaskX;
import app.shell.EditorActivity;
import app.shell.ToolInstaller;
import app.shell.env.PathUtils;
import app.shell.util.SystemUtils;

import download.Downloader;

import java.io.File;
import java.io.IOException;

class EnvironmentSetupTask extends ToolInstaller
{
    public EnvironmentSetupTask(EditorActivity activity, Bundle savedInstance)
    {
        super(activity, savedInstance);
    }

    private static boolean hasDocsArchive(Context context) {
        return new File(ToolPaths.getJavaLibDir(context) + "/src.zip").exists();
    }

    /**
     * Returns true when it showed the dialog and false when src.zip is already present, so callers
     * take their normal path only on false; Cancel just closes the dialog.
     */
    public static boolean promptDocsInstall(EditorActivity activity) {
        if(hasDocsArchive(activity))
            return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(activity.getString(R.string.request_install_docs));

        builder.setPositiveButton(R.string.install, (dialog, which) -> downloadDocs(activity));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {});
        builder.show();

        return true;
    }

    public static void downloadDocs(EditorActivity activity) {
        AsyncTaskX.runWithProgress(activity, new AsyncTaskX.Task() {
            @Override
            public Object doInBackground() throws IOException
            {
                setMessage(activity.getString(R.string.loading_src_zip));
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                // The lib directory is created first so the archive can be written into it.
                new File(ToolPaths.getJavaLibDir(activity)).mkdirs();
                // The jvdroid.docs.url system property points the download at another server.
                Downloader.download(System.getProperty("jvdroid.docs.url", "https://downloads.example/jvdroid/docs/src.zip"),
                        new File(ToolPaths.getJavaLibDir(activity) + "/src.zip"), new Downloader.ProgressListener()
                {
                    @Override
                    public void onProgress(int done, int total)
                    {
                        setProgress(done, total);
                    }
                });
                return null;
            }
            @Override
            public void onPostExecute(Object result) {
                // Runs after the background step, whose return value here is always null.
                activity.welroRo.onProcessRestart();
            }
        });
    }

    public static void requestDocsDownload(EditorActivity activity)
    {
        // The flag is stored before the dialog appears, so this path prompts at most once even if
        // the user cancels; promptDocsInstall still shows nothing when src.zip exists.
        if(!SystemUtils.getBooleanPref(activity, "requested_download_docs")) {
            SystemUtils.putBooleanPref(activity, "requested_download_docs", true);
            promptDocsInstall(activity);
        }
    }

    @Override
    public InstallItem[] getInstallItems()
    {
        // The nailgun archive name is derived from this one by replace, giving
        // nailgun_arm64.tar.xz.
        String packageName = "finalpackage_arm64";

        // Items built with a File unpack into that directory: the language server path, the
        // private HOME directory that getShellEnvCommand also exports as HOME, and the Maven home.
        // The other two items give no directory.
        return new InstallItem[]{
                new InstallItem(7, "package_key", packageName + ".tar.xz"),
                new InstallItem(1, "jdt_server_key", "jdt-server.tar.xz",
                    new File(ToolPaths.getLanguageServerPath(getContext()))),
                new InstallItem(1, "mvn_server_key", "mvn.tar.xz"),
                new InstallItem(1, "home_key", "home.tar.xz",
                        new File(context.getDir("HOME", Context.MODE_PRIVATE).getAbsolutePath())),
                new InstallItem(6, "nailgun_key", packageName.replace("finalpackage", "nailgun") + ".tar.xz",
                        new File(ToolPaths.getMavenHome(getContext()))),
        };
    }

    @Override
    public int getMaxProgress()
    {
        return 2212;
    }

    @Override
    protected void onAllInstalled()
    {
        try
        {
            // The command becomes "<busybox> ln -s <busybox> <root>/stty", which makes stty in the
            // root directory a symlink to busybox; waitFor blocks until it ends.
            String cmd = getBusyBoxPath();
            String linkPath = PathUtils.getRootDir(context);
            cmd += " ln -s " + cmd + " " + linkPath + "/stty";
            Process p = SystemUtils.startProcess(context, cmd, null);
            p.waitFor();
        }
        catch (Exception e)
        {
            // A failure in the link step is only printed, so the docs request below still runs.
            e.printStackTrace();
        }

        if(getContext().isWelroRoEnabled())
            requestDocsDownload(getContext());
    }
}
