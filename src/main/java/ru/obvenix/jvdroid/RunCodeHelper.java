/*
 * Runs the editor's current document. If a pom file is found for the document's path, Maven is
 * started in a terminal in that pom's folder. Otherwise the text is hashed and compiled by javac
 * in a background task, unless it matches the last clean compile, and then a main class is started
 * by java in a terminal. The static output and lastCodeHash fields are shared with other screens:
 * compile fills output, onPostExecute sets or clears lastCodeHash, and the drawer reads output.
 * Each terminal is started for a result with RUN_REQUEST_CODE, so the activity must pass its
 * results to handleActivityResult for the file tree to refresh.
 */
package ru.obvenix.jvdroid;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import org.apache.commons.io.IOUtils;

import iiec.androidterm.RunScript;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import app.editor.shell.CodeRunner;
import app.files.FileSaver;
import app.menu.EditorDocument;
import app.shell.AsyncTaskX;
import app.shell.util.SystemUtils;

/**
 * The run button. A document inside a Maven project is built and run by mvn in the terminal; a
 * standalone one is compiled by javac into javabin and its main class is started by java in the
 * terminal.
 */
public class RunCodeHelper implements CodeRunner
{
    /**
     * The terminal is started with this request code, so its return can be told apart.
     */
    static final int RUN_REQUEST_CODE = 1003;

    /**
     * What javac printed when the last compile failed; null after a clean compile.
     */
    public static String output;

    /**
     * Hash of the code last compiled cleanly. Null forces the next run to compile.
     */
    public static String lastCodeHash;

    private final JvActivity activity;

    public RunCodeHelper(JvActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run(EditorDocument doc)
    {
        // A null document does nothing and leaves output and lastCodeHash as they were.
        if (doc == null)
            return;
        final String code = doc.getText();
        // A non-null pom means project mode. This branch returns before any hashing, so a Maven
        // run never touches lastCodeHash or output.
        File pom = activity.findPomFile(doc.getPath());
        if (pom != null) {
            // The marker line names the class for exec:java, e.g. "// Jvdroid-main: app.Main".
            String marker = ToolPaths.parseProjectMarker(code);
            // Builds the quoted Maven path (which one depends on the nailgun setting), then the
            // Maven arguments from settings, then the main class only when a marker exists. For
            // example, with the arguments "compile exec:java" and a marker of app.Main, the
            // command is "'<mvn>' compile exec:java -Dexec.mainClass=app.Main".
            String command = "'" + ToolPaths.getMavenPath(activity, JvSettingsActivity.isNailgunEnabled(activity)) + "' " +
                    JvSettingsActivity.getMavenArgument(activity) +
                    (marker != null ? " -Dexec.mainClass=" + marker : "");
            runInTerminal(pom.getParent(), command);
            return;
        }

        File file = doc.getFile();
        // A document with no file runs from the javabin folder. runJava always sets javabin as the
        // class path, so workDir only chooses the terminal's current directory.
        final String workDir = file != null ? file.getParent() : ToolPaths.getJavaBinDir(activity);
        // The hash is taken here, on the caller's thread, and captured by the task. The hash
        // stored after success is therefore that of exactly the text that was compiled.
        final String hash = hash(code);
        // Identical text that compiled cleanly last time skips javac unless always-recompile is
        // set. In that case output stays null from that clean compile.
        if (hash.equals(lastCodeHash) && !JvSettingsActivity.isAlwaysRecompile(activity)) {
            runMainClass(code, workDir);
            return;
        }
        // The compile runs off the UI thread. onPostExecute receives compile's Boolean, or an
        // Exception object when doInBackground throws, as the checks below expect.
        AsyncTaskX.run(activity, new AsyncTaskX.Task()
        {
            @Override
            public Object doInBackground() throws IOException
            {
                setMessage(activity.getString(R.string.compiling_code));
                return compile(code);
            }

            @Override
            public void onPostExecute(Object compiled)
            {
                // Boolean.TRUE.equals treats null, FALSE and an Exception all as failure.
                if (Boolean.TRUE.equals(compiled)) {
                    output = null;
                    lastCodeHash = hash;
                    runMainClass(code, workDir);
                } else {
                    // A thrown IOException, e.g. the source could not be written, is shown too.
                    if (compiled instanceof Exception)
                        output = String.valueOf(compiled);
                    // After any failure, even a later return to the last cleanly compiled text is
                    // compiled again.
                    lastCodeHash = null;
                    // On a false result, output already holds javac's text from compile. On an
                    // exception, it holds the exception's string.
                    showOutputDialog(activity);
                }
            }
        });
    }

    /**
     * Writes the code to its source path and runs javac on it, keeping javac's output (stdout and
     * stderr) in output. Returns whether javac succeeded.
     */
    private boolean compile(String code) throws IOException
    {
        // The source path is named from the first element that parseClassAndPackage returns, and
        // the file is overwritten on every compile.
        String source = ToolPaths.getJavaSourcePath(activity, ToolPaths.parseClassAndPackage(code)[0]);
        FileSaver.writeFile(code, source);
        String javabin = ToolPaths.getJavaBinDir(activity);
        // The && lets javac start only if the environment setup succeeds. 2>&1 merges stderr into
        // stdout so that one stream carries every message.
        String cmd = ToolPaths.getShellEnvCommand(activity) + " && '" +
                ToolPaths.getJavacPath(activity, JvSettingsActivity.isNailgunEnabled(activity)) + "' " +
                JvSettingsActivity.getJdkArgument(activity) + " -d '" + javabin + "' '" + source + "' 2>&1";
        Process process = SystemUtils.startProcess(activity, cmd, new File(javabin));
        // The whole stream is read before waitFor. javac can then never block on a full pipe while
        // this thread waits for it to exit.
        output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
        try {
            // Exit status 0 is the only success. Any other status leaves javac's text in output
            // for the dialog.
            return process.waitFor() == 0;
        } catch (InterruptedException e) {
            // An interrupt is turned into an InterruptedIOException to fit the IOException
            // signature of compile.
            throw new InterruptedIOException();
        }
    }

    /**
     * The marker line wins; otherwise the classes with a main method. Several give a choice, none
     * a toast.
     */
    private void runMainClass(String code, final String workDir)
    {
        String marker = ToolPaths.parseProjectMarker(code);
        // A marker yields exactly one class, so the marked class is run directly without looking
        // for main methods.
        final List<String> classes = marker != null ? Collections.singletonList(marker) : ToolPaths.findMainClassesInSource(code);
        if (classes.isEmpty())
            Toast.makeText(activity, R.string.no_main_class, Toast.LENGTH_LONG).show();
        else if (classes.size() == 1)
            runJava(workDir, classes.get(0));
        else
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.choose_main_class)
                    .setItems(classes.toArray(new String[0]), (dialog, which) -> runJava(workDir, classes.get(which)))
                    .show();
    }

    private void runJava(String workDir, String mainClass)
    {
        // For example: "'<java>' <args> -cp '<javabin>' app.Main".
        runInTerminal(workDir, "'" + ToolPaths.getJavaPath(activity) + "' " + JvSettingsActivity.getJavaArgument(activity) +
                " -cp '" + ToolPaths.getJavaBinDir(activity) + "' " + mainClass);
    }

    /**
     * Same shape as JvActivity's terminals: cd '<dir>' ; <env> ; clear -r ; <command>.
     */
    private void runInTerminal(String dir, String command)
    {
        final Intent intent = new Intent(activity, RunScript.class);
        intent.setAction("iiec.androidterm.RUN_SCRIPT");
        intent.putExtra("pdb_mode_key", false);
        // The parts are joined with ";" rather than "&&", so the command still runs if cd or the
        // environment setup fails.
        intent.putExtra("iiec.androidterm.iInitialCommand", "cd '" + dir + "' ; " + ToolPaths.getShellEnvCommand(activity) + " ; clear -r ; " + command);
        // Starting the terminal for a result, rather than with a plain start, is what later lets
        // handleActivityResult see it closed.
        activity.startActivityForResult(intent, RUN_REQUEST_CODE);
    }

    private static String hash(String code)
    {
        try {
            // Signum 1 reads the digest as a non-negative number. toString(16) drops leading
            // zeros, so the string can be shorter than 64 characters. It is only compared for
            // equality, and the same text always gives the same string.
            return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped in an unchecked one so that hash can be called
            // without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static void showOutputDialog(JvActivity activity)
    {
        // The dialog shows whatever output holds at the moment of the call. It is static so the
        // drawer's menu item can open it too.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.compiler_output)
                .setMessage(output)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * When the terminal of a run closes, the file tree is refreshed to show what the run wrote,
     * e.g. Maven's target folder.
     */
    public static void handleActivityResult(JvActivity activity, int requestCode, int resultCode, Intent data)
    {
        // Only results carrying RUN_REQUEST_CODE refresh the tree. Results from any other activity
        // are ignored.
        if (requestCode == RUN_REQUEST_CODE)
            activity.refreshMenu();
    }
}
