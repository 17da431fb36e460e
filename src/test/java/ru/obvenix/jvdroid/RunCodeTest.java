/*
 * Runs code through the run button and checks the terminal output, compiler errors, build caching,
 * cleanup of started processes, and the source-parsing rules in ToolPaths. Each run test clicks
 * the run button. waitForTerminal then waits for the terminal activity's intent and starts it, so
 * its output can be read. RunCodeHelper.output is shared state, set after a failed compile and
 * cleared by a clean one, and Main.class in the Java bin dir shows whether a run compiled.
 */
package ru.obvenix.jvdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import iiec.androidterm.RunScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.files.FileOpener;
import app.files.FileSaver;
import app.menu.EditorDocument;

@RunWith(RobolectricTestRunner.class)
public class RunCodeTest {
    @Test
    public void runButtonCompilesAndRunsTheDocumentInTheTerminal() {
        JvActivity activity = AppRunner.startEditor();
        activity.findViewById(R.id.fab).performClick();
        RunScript terminal = waitForTerminal(activity);
        AppRunner.waitFor(() -> terminal.getOutput().contains("Hello, world!\n"));
        // The screen was cleared before the program ran, without complaint.
        assertEquals("Hello, world!\n", terminal.getOutput());
    }

    @Test
    public void runInsideAMavenProjectRunsMavenInTheProjectFolder() throws Exception {
        JvActivity activity = AppRunner.startEditor();
        // The project sits next to the files dir and has a pom.xml, so the run goes through Maven.
        File project = new File(activity.getFilesDir().getParentFile(), "project");
        FileSaver.writeFile("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
                + "<groupId>app</groupId><artifactId>app</artifactId><version>1</version><properties>"
                + "<maven.compiler.source>11</maven.compiler.source><maven.compiler.target>11</maven.compiler.target>"
                + "</properties></project>", project + "/pom.xml");
        String main = project + "/src/main/java/app/Main.java";
        new File(main).getParentFile().mkdirs();
        // The Jvdroid-main marker on the first line names the main class to run.
        FileSaver.writeFile("// Jvdroid-main: app.Main\npackage app;\npublic class Main {\n"
                + "    public static void main(String[] args) { System.out.println(\"built by maven\"); }\n}\n", main);
        FileOpener.open(main, activity);
        activity.findViewById(R.id.fab).performClick();
        RunScript terminal = waitForTerminal(activity);
        // Maven may first fetch its plugins.
        AppRunner.waitFor(() -> terminal.getOutput().contains("BUILD"), 300);
        // The whole output serves as the failure message, so a failing run shows what Maven
        // printed.
        assertTrue(terminal.getOutput(), terminal.getOutput().contains("built by maven"));
    }

    @Test
    public void compileErrorsAreShownAndKeptForTheDrawerUntilACleanCompile() {
        JvActivity activity = AppRunner.startEditor();
        EditorDocument doc = activity.getCurrentDocument();
        doc.setText("public class Main { void f() { int x = \"text\"; } }");
        activity.findViewById(R.id.fab).performClick();
        // Waits for both the stored compiler output and the error dialog.
        AppRunner.waitFor(() -> RunCodeHelper.output != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("incompatible types"));
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Refreshed by hand so that the item's visibility reflects the stored output.
        activity.updateDrawerMenu(drawer);
        assertTrue(drawer.getMenu().findItem(R.id.nav_show_compiler_output).isVisible());

        doc.setText("public class Main { public static void main(String[] args) { } }");
        activity.findViewById(R.id.fab).performClick();
        waitForTerminal(activity);
        // A clean compile clears the stored output.
        assertNull(RunCodeHelper.output);
    }

    @Test
    public void unchangedCodeIsNotCompiledAgainUntilTheBuildIsInvalidated() {
        JvActivity activity = AppRunner.startEditor();
        File compiled = new File(ToolPaths.getJavaBinDir(activity), "Main.class");
        activity.findViewById(R.id.fab).performClick();
        waitForTerminal(activity);
        // With the class file deleted and the source unchanged, the second run must not recompile,
        // so the class file stays absent.
        assertTrue(compiled.delete());
        activity.findViewById(R.id.fab).performClick();
        waitForTerminal(activity);
        assertFalse(compiled.exists());
        // invalidateBuild forces the next run to compile again.
        activity.invalidateBuild();
        activity.findViewById(R.id.fab).performClick();
        waitForTerminal(activity);
        assertTrue(compiled.exists());
    }

    @Test
    public void leavingTheEditorEndsTheProcessesTheAppStartedAndNoOthers() throws Exception {
        // Built through a controller rather than AppRunner, so the test can pause, stop and
        // destroy the activity.
        ActivityController<JvActivity> controller = Robolectric.buildActivity(JvActivity.class).setup();
        JvActivity activity = controller.get();
        // Waits for the language server, so that its process is among those expected to end.
        AppRunner.waitFor(activity::isWelroRoEnabled);
        // The program blocks on System.in, so it is still running when the editor is left.
        activity.getCurrentDocument().setText("public class Main { public static void main(String[] args) throws Exception { System.out.println(\"waiting\"); System.in.read(); } }");
        activity.findViewById(R.id.fab).performClick();
        RunScript terminal = waitForTerminal(activity);
        AppRunner.waitFor(() -> terminal.getOutput().contains("waiting"));
        File sleep = new File(activity.getCacheDir(), "Sleep.java");
        FileSaver.writeFile("class Sleep { public static void main(String[] args) throws Exception { Thread.sleep(60000); } }", sleep.getPath());
        // sh starts java in the background and prints its pid. Once sh exits, that java no longer
        // descends from this JVM, so it acts as a process the app did not start.
        Process starter = new ProcessBuilder("sh", "-c", "java '" + sleep + "' >/dev/null 2>&1 & echo $!").start();
        starter.waitFor();
        ProcessHandle outside = ProcessHandle.of(Long.parseLong(new String(starter.getInputStream().readAllBytes()).trim())).get();
        // Takes a snapshot of this JVM's java descendants before leaving the editor.
        List<ProcessHandle> started = ProcessHandle.current().descendants()
                .filter(p -> p.info().command().orElse("").endsWith("/java")).collect(Collectors.toList());
        // One is the language server, started through the Equinox launcher; another is the running
        // Main.
        assertTrue(started.stream().anyMatch(p -> p.info().commandLine().orElse("").contains("org.eclipse.equinox.launcher")));
        assertTrue(started.stream().anyMatch(p -> p.info().commandLine().orElse("").endsWith(" Main")));

        controller.pause().stop().destroy();
        AppRunner.waitFor(() -> started.stream().noneMatch(ProcessHandle::isAlive));
        // The unrelated process survives; the test then ends it itself.
        assertTrue(outside.isAlive());
        outside.destroy();
    }

    @Test
    public void sourceRulesFindClassPackageMarkerAndMainMethods() {
        // Comments and strings are skipped, so the public class Y and the package a.b are found.
        assertArrayEquals(new String[]{"Y", "a.b"}, ToolPaths.parseClassAndPackage(
                "// class Comment\n/* public class Block */\npackage a.b;\nclass X { String s = \"public class Str\"; }\npublic class Y {}"));
        // No public class gives the name Main and no package.
        assertArrayEquals(new String[]{"Main", null}, ToolPaths.parseClassAndPackage("interface I {}"));
        assertEquals("app.Main", ToolPaths.parseProjectMarker("package app;\n// Jvdroid-main: app.Main\nclass Main {}"));
        // A marker after code on the same line is not accepted.
        assertNull(ToolPaths.parseProjectMarker("x // Jvdroid-main: app.Main"));
        // Only A and C count. B's static main is not public, and its varargs form is not listed
        // either; C's String args[] form is listed.
        assertEquals(Arrays.asList("p.A", "p.C"), ToolPaths.findMainClassesInSource("package p;\n"
                + "class A { public static void main(String[] args) {} }\n"
                + "class B { static void main(String[] args) {} public static void main(String... args) {} }\n"
                + "class C { public static void main(java.lang.String args[]) {} }\n"));
    }

    private static RunScript waitForTerminal(JvActivity activity) {
        AppRunner.waitFor(() -> {
            // Peeks, so the intent stays queued for AppRunner.startNext.
            android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
            return next != null && RunScript.class.getName().equals(next.getComponent().getClassName());
        });
        return AppRunner.startNext(activity, RunScript.class);
    }
}
