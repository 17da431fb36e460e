package ru.obvenix.jvdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;

import iiec.androidterm.RunScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.menu.EditorDocument;
import app.shell.env.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void firstStartInstallsToolsThenSetsUpEnvironmentAndSecondStartInstallsNothing() {
        JvActivity activity = AppRunner.startEditor();
        String root = PathUtils.getRootDir(activity);
        assertTrue(new File(root, "bin/java").canExecute());
        assertTrue(new File(PathUtils.getDataDir(activity), "sh").exists());
        assertTrue(new File(root, "stty").exists());
        assertTrue(new File(ToolPaths.getLanguageServerPath(activity), "plugins").isDirectory());
        assertTrue(new File(ToolPaths.getMvnNgServerPath(activity)).canExecute());
        assertTrue(new File(PathUtils.getHomeDir(activity), ".profile").exists());
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(activity).getInt("nailgun_key", -1));

        // The second start must not reinstall: with bin/java deleted it is enabled at once after
        // setup and the file stays missing, so installs are chosen by the stored keys, not by
        // which files exist.
        new File(root, "bin/java").delete();
        JvActivity second = Robolectric.buildActivity(JvActivity.class).setup().get();
        assertTrue(second.isWelroRoEnabled());
        assertTrue(!new File(root, "bin/java").exists());
    }

    @Test
    public void aFirstStartRestoredFromSavedStateStillInstallsTheTools() {
        // A non-null saved state takes the restore path in onCreate; the tools must still be
        // installed.
        JvActivity activity = Robolectric.buildActivity(JvActivity.class).setup(new Bundle()).get();
        AppRunner.waitFor(activity::isWelroRoEnabled);
        assertTrue(new File(PathUtils.getRootDir(activity), "bin/java").canExecute());
    }

    @Test
    public void aBusyboxThatFailsToCopyIsNotRecordedAsInstalled() {
        // A directory already at the busybox target path makes its copy fail.
        new File(PathUtils.getDataDir(RuntimeEnvironment.getApplication()), "busybox").mkdirs();
        JvActivity activity = AppRunner.startEditor();
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("bb_key", -1));
    }

    @Test
    public void anArchiveThatFailsToExtractIsNotRecordedAsInstalled() throws IOException {
        // A plain file named bin leaves the archive unable to create its bin folder.
        new File(PathUtils.getRootDir(RuntimeEnvironment.getApplication()), "bin").createNewFile();
        JvActivity activity = AppRunner.startEditor();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(-1, prefs.getInt("package_key", -1));
        // The home setup is still recorded although the package step failed.
        assertEquals(1, prefs.getInt("home_key", -1));
    }

    @Test
    public void terminalRunsTheInstalledShell() {
        JvActivity activity = AppRunner.startEditor();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onNavigationItemSelected(drawerItem(activity, R.id.nav_run_terminal));
        RunScript terminal = AppRunner.startNext(activity, RunScript.class);
        type(terminal, "echo $((6*7)) from $0");
        AppRunner.waitFor(() -> terminal.getOutput().contains("42 from sh"));
    }

    @Test
    public void javaShellStartsJshell() {
        JvActivity activity = AppRunner.startEditor();
        activity.onNavigationItemSelected(drawerItem(activity, R.id.nav_interpreter));
        RunScript terminal = AppRunner.startNext(activity, RunScript.class);
        type(terminal, "System.out.println(\"six times seven is \" + 6 * 7)");
        AppRunner.waitFor(() -> terminal.getOutput().contains("six times seven is 42"));
    }

    @Test
    public void formatCodeReplacesTheTextAndKeepsTheCursor() {
        JvActivity activity = AppRunner.startEditor();
        EditorDocument doc = activity.getCurrentDocument();
        doc.setText("public class A{\nvoid f(){\nint x=1;\n}\n}\n");
        // Offset 5 lies inside "public", which formatting leaves unchanged, so the cursor must
        // still be at 5 afterwards.
        doc.setCursorPosition(5);
        CodeFormatter.formatCode(activity);
        // Formatting finishes asynchronously, so the test waits for the new first line before it
        // compares the whole text.
        AppRunner.waitFor(() -> doc.getText().startsWith("public class A {"));
        assertEquals("public class A {\n\tvoid f() {\n\t\tint x = 1;\n\t}\n}\n", doc.getText());
        assertEquals(5, doc.getCursorOffset());
    }

    @Test
    public void formatCodeFailureLeavesTheText() {
        JvActivity activity = AppRunner.startEditor();
        // Without the astyle binary the formatter fails; the test waits for the latest dialog to
        // close and then expects the text untouched.
        new File(ToolPaths.getBinPath(activity), "astyle").delete();
        EditorDocument doc = activity.getCurrentDocument();
        doc.setText("class A{}");
        CodeFormatter.formatCode(activity);
        AppRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("class A{}", doc.getText());
    }

    private static android.view.MenuItem drawerItem(JvActivity activity, int id) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    private static void type(RunScript terminal, String line) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) terminal.findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) layout.getChildAt(1);
        input.setText(line);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }
}
