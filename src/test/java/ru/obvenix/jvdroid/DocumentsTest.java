/*
 * Drives the editor's file handling through its own dialogs: the built-in file chooser, opening,
 * focusing, creating, saving and closing documents, examples, the picked documents tree and its
 * sync, and the path helpers. row() finds dialog rows by text prefix in the latest dialog's view
 * tree. input() types names, and relies on the text field being the first child beside the OK
 * button. Content-URI cases first register DocumentsProviderStub under its authority, so that
 * content URIs with that authority resolve to files on disk.
 */
package ru.obvenix.jvdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.editor.shell.history.RecentFiles;
import app.files.FileOpener;
import app.menu.EditorDocument;
import app.shell.env.PathUtils;
import com.velraria.SafFileUtils;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    @Test
    public void fileChooserWalksFoldersAndOpensTheChosenFile() throws Exception {
        JvActivity activity = AppRunner.startEditor();
        File start = new File(activity.getFilesDir().getParentFile(), "work");
        File hello = new File(start, "sub/Hello.java");
        FileUtils.writeStringToFile(hello, "class Hello {}", StandardCharsets.UTF_8);
        activity.setCurrentDirectory(start.getPath());
        activity.openFileChooser();
        // Cancelling the system folder picker that openFileChooser starts first leaves the
        // built-in chooser dialog showing, and the next lines click its rows.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        row("sub/").performClick();
        // The ".." row returns to the start folder, so the second "sub/" click proves that going
        // up and down again works.
        row("..").performClick();
        row("sub/").performClick();
        row("Hello.java").performClick();
        // Two tabs: the one the editor starts with, plus Hello.java.
        assertEquals(2, activity.tabManager.getOpenDocuments().size());
        assertEquals("class Hello {}", activity.getCurrentDocument().getText());
        assertEquals(hello.getPath(), RecentFiles.get(activity).get(0));
    }

    @Test
    public void anUnreadableFileOpensATabWithTheErrorAndAToast() {
        JvActivity activity = AppRunner.startEditor();
        // The path does not exist, so opening fails; the test expects a toast and a tab whose text
        // names the path.
        FileOpener.open("/no/such/File.java", activity);
        assertEquals(activity.getString(R.string.file_open_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentDocument().getText().contains("/no/such/File.java"));
    }

    @Test
    public void openOrFocusSelectsAnOpenFileInsteadOfOpeningItAgain() throws Exception {
        JvActivity activity = AppRunner.startEditor();
        File a = new File(activity.getFilesDir(), "A.java"), b = new File(activity.getFilesDir(), "B.java");
        FileUtils.writeStringToFile(a, "class A {}", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(b, "class B {}", StandardCharsets.UTF_8);
        FileOpener.open(a.getPath(), activity);
        FileOpener.open(b.getPath(), activity);
        FileOpener.openOrFocus(a.getPath(), activity);
        // The three tabs are the starting one, A and B; openOrFocus added none and only switched
        // to A.
        assertEquals(3, activity.tabManager.getOpenDocuments().size());
        assertEquals("class A {}", activity.getCurrentDocument().getText());
    }

    @Test
    public void newFileAndFolderFromTheMenuAndClosingTabs() {
        JvActivity activity = AppRunner.startEditor();
        activity.setCurrentDirectory(activity.getFilesDir().getPath());
        activity.showMainMenu();
        row("New").performClick();
        // The New submenu offers Directory and File; input() then types the name and presses OK.
        row("Directory").performClick();
        input("projects");
        assertTrue(new File(activity.getFilesDir(), "projects").isDirectory());

        activity.showMainMenu();
        row("New").performClick();
        row("File").performClick();
        input("Hello.java");
        EditorDocument doc = activity.getCurrentDocument();
        assertEquals(activity.getString(R.string.new_file_text), doc.getText());
        // The new file lands at the storage root, not in the current directory set above.
        assertEquals(SafFileUtils.getStorageRoot(activity) + "/Hello.java", doc.getPath());

        activity.showMainMenu();
        row("Close tab").performClick();
        // Two tabs were open, the starting one and Hello.java, so closing the current one leaves
        // one.
        assertEquals(1, activity.tabManager.getOpenDocuments().size());
    }

    @Test
    public void saveWritesToThePathAndToAContentUri() throws Exception {
        JvActivity activity = AppRunner.startEditor();
        File file = new File(activity.getFilesDir(), "Saved.java");
        FileUtils.writeStringToFile(file, "class Saved {}", StandardCharsets.UTF_8);
        FileOpener.open(file.getPath(), activity);
        activity.getCurrentDocument().setText("class Saved { int x; }");
        activity.showMainMenu();
        row("Save").performClick();
        assertEquals("class Saved { int x; }", FileUtils.readFileToString(file, StandardCharsets.UTF_8));

        registerProvider(activity);
        // With no copy under hidden, this resolves under the public Documents folder, which is the
        // file the provider will read and write.
        File shared = DocumentsProviderStub.file("home:Jvdroid/Shared.java");
        FileUtils.writeStringToFile(shared, "class Shared {}", StandardCharsets.UTF_8);
        // Opened by its content URI string, so reading here and the save below both go through the
        // provider's openFile.
        FileOpener.open(DocumentsContract.buildDocumentUri(DocumentsProviderStub.AUTHORITY, "home:Jvdroid/Shared.java").toString(), activity);
        assertEquals("class Shared {}", activity.getCurrentDocument().getText());
        activity.getCurrentDocument().setText("class Shared { int y; }");
        activity.showMainMenu();
        row("Save").performClick();
        assertEquals("class Shared { int y; }", FileUtils.readFileToString(shared, StandardCharsets.UTF_8));
    }

    @Test
    public void anExampleOpensInANewTab() {
        JvActivity activity = AppRunner.startEditor();
        activity.showMainMenu();
        row("Examples").performClick();
        row("Fibonacci numbers").performClick();
        assertTrue(activity.getCurrentDocument().getText().startsWith("public class Fibonacci {"));
    }

    @Test
    public void thePickedDocumentsFolderIsCheckedKeptAndSynced() throws Exception {
        JvActivity activity = AppRunner.startEditor();
        registerProvider(activity);
        // The file is written only under hidden, so the provider reports it while the public
        // Documents folder does not hold it.
        DocumentsProviderStub.hidden = new File(activity.getFilesDir().getParentFile(), "other-app");
        FileUtils.writeStringToFile(new File(DocumentsProviderStub.hidden, "Jvdroid/Written.java"), "class Written {}", StandardCharsets.UTF_8);
        Uri tree = DocumentsContract.buildTreeDocumentUri(DocumentsProviderStub.AUTHORITY, "home:Jvdroid");
        activity.openFileChooser();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The chooser first asks the system for a document tree; the result below answers it with
        // the stub's home:Jvdroid tree.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        // SafFileUtils keeps the picked tree URI.
        assertEquals(tree, SafFileUtils.getDocDirectorySafUri(activity));
        File synced = new File(SafFileUtils.getDocDirectory(activity), "Written.java");
        // The copy appears only some time later, so the test waits until it exists in the local
        // documents directory.
        AppRunner.waitFor(synced::exists);
        assertEquals("class Written {}", FileUtils.readFileToString(synced, StandardCharsets.UTF_8));
        // After the sync, the file no longer exists in the other app's folder.
        assertFalse(new File(DocumentsProviderStub.hidden, "Jvdroid/Written.java").exists());
        // The chooser eventually shows the synced file as a row.
        AppRunner.waitFor(() -> row("Written.java") != null);
    }

    @Test
    public void pathRulesForDisplayNamesPomsAndTheFakeProject() throws Exception {
        JvActivity activity = AppRunner.startEditor();
        // Document ids of the external storage provider are percent-decoded:
        // primary%3ADocuments%2Fx.txt becomes Storage/Documents/x.txt after the SAF: prefix. Other
        // authorities show as the authority plus the path.
        assertEquals("SAF:Storage/Documents/x.txt", SafFileUtils.toDisplayPath(activity, "content://com.android.externalstorage.documents/document/primary%3ADocuments%2Fx.txt"));
        assertEquals("SAF:other.app/y.txt", SafFileUtils.toDisplayPath(activity, "content://other.app/files/y.txt"));
        // Plain paths are percent-decoded too: %20 becomes a space.
        assertEquals("/sdcard/a b.txt", SafFileUtils.toDisplayPath(activity, "/sdcard/a%20b.txt"));
        assertEquals("Main.java", SafFileUtils.getFileName(activity, "/a/b/Main.java"));
        assertEquals("y.txt", SafFileUtils.getFileName(activity, "content://other.app/files/y.txt"));
        // parseContentUri gives null for anything that is not a content URI.
        assertNull(SafFileUtils.parseContentUri("/sdcard/a.txt"));
        assertEquals("other.app", SafFileUtils.parseContentUri("content://other.app/files/y.txt").getAuthority());

        File project = new File(activity.getFilesDir(), "project");
        FileUtils.writeStringToFile(new File(project, "pom.xml"), "<project/>", StandardCharsets.UTF_8);
        // findPomFile climbs from the source file up to the folder that holds pom.xml.
        assertEquals(new File(project, "pom.xml").getPath(), activity.findPomFile(project + "/src/main/java/Main.java").getPath());
        assertNull(activity.findPomFile(activity.getFilesDir() + "/Main.java"));
        // Content URIs yield null.
        assertNull(activity.findPomFile("content://other.app/files/Main.java"));
        FileUtils.writeStringToFile(new File(PathUtils.getHomeDir(activity), "pom.xml"), "<project/>", StandardCharsets.UTF_8);
        // A pom.xml directly in the home directory is not accepted.
        assertNull(activity.findPomFile(PathUtils.getHomeDir(activity) + "/Main.java"));

        EditorDocument doc = activity.getCurrentDocument();
        doc.setText("package a.b;\npublic class Main {}");
        String fakeProject = PathUtils.getDataDir(activity) + "/fakeproj";
        // For package a.b, the fake project places the source at src/a/b/Main.java and returns it
        // together with the .project path.
        assertArrayEquals(new String[]{new File(fakeProject, "src/a/b/Main.java").getCanonicalPath(), fakeProject + "/.project"},
                activity.prepareFakeProject(doc));
        assertTrue(new File(fakeProject, ".classpath").exists());
        // The Eclipse files .classpath and the JDT settings are written beside .project.
        assertTrue(new File(fakeProject, ".settings/org.eclipse.jdt.core.prefs").exists());
        assertEquals(new File(fakeProject, ".project"), activity.getProjectFile(doc));
    }

    /**
     * Creates the stub with its authority. A null hidden would make File(hidden, path) resolve
     * relative to the working directory, so hidden defaults to a folder that is never written.
     */
    private static void registerProvider(JvActivity activity) {
        ProviderInfo info = new ProviderInfo();
        info.authority = DocumentsProviderStub.AUTHORITY;
        Robolectric.buildContentProvider(DocumentsProviderStub.class).create(info);
        if (DocumentsProviderStub.hidden == null)
            DocumentsProviderStub.hidden = new File(activity.getFilesDir(), "none");
    }

    /**
     * The row of the shown menu whose text starts with text, or null.
     */
    private static View row(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // EditText is skipped so that text typed into a field never matches a row.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().startsWith(text))
            return view;
        // The search is depth-first in child order, so the first matching view wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static void input(String name) {
        // Finds the OK button by the platform's own OK string, read in the dialog's context.
        TextView ok = (TextView) row(ShadowDialog.getLatestDialog().getContext().getString(android.R.string.ok));
        // Assumes the field is the first child of the OK button's parent.
        EditText field = (EditText) ((ViewGroup) ok.getParent()).getChildAt(0);
        field.setText(name);
        ((View) ok.getParent()).performClick();
    }
}
