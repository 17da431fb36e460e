/*
 * Builds the main menu tree from entries and submenus, then dispatches a click by comparing the
 * clicked node, by identity, with the nodes it built, and calls into JvActivity. Recent files come
 * from RecentFiles and examples from a JSON asset; an untitled document asks for a name before
 * saving. chooseFile reuses showMenu to browse folders one level at a time, recursing into a
 * picked folder and passing a picked file's path to the listener. showOnFirstLaunch starts
 * onboarding once, guarded by a preference flag.
 */
package ru.obvenix.jvdroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.editor.shell.history.RecentFiles;
import app.files.FileOpener;
import app.menu.DirectoryItem;
import app.menu.EditorDocument;
import app.menu.FileItem;
import app.menu.MenuBuilder;
import app.menu.MenuItemFactory;
import app.menu.MenuNode;
import texteditor.ui.onboarding.OnboardingActivity;

/**
 * The main menu (new, open, recent, save, close, examples, settings) and the file chooser.
 */
public class JvMenuBuilder extends MenuBuilder {

    public interface OnFileChosenListener {
        void onFileChosen(String path);
    }

    /**
     * A menu entry; a file entry carries its path.
     */
    static class Entry extends MenuItemBase {
        /**
         * Null for plain commands. The click handler only opens entries whose path is set, and it
         * treats a path starting with "examples/" as an asset.
         */
        final String path;

        Entry(String title, String path, MenuNode... children) {
            super(title, "", children);
            this.path = path;
        }

        @Override
        public String getSubtitle() {
            // Commands have no path, so they show an empty subtitle.
            return path == null ? "" : path;
        }
    }

    /**
     * One entry of assets/examples/examples.json: a title and the asset with its code.
     */
    static class Example {
        /**
         * Filled by Gson from the "name" and "file" fields of each JSON object.
         */
        String name;
        String file;
    }

    private final JvActivity jvActivity;

    public JvMenuBuilder(JvActivity activity) {
        super(activity);
        jvActivity = activity;
    }

    @Override
    public void show() {
        final FileItem newFile = new FileItem();
        final DirectoryItem newDirectory = new DirectoryItem();
        // One node serves as the child of both Save and Save as, so either route reaches the same
        // saveAsName branch of the click handler.
        final MenuNode saveAsName = new MenuItemFactory("file").build().setOffset(-5, -1);
        final Entry open = new Entry(jvActivity.getString(R.string.menu_open), null);
        // Captured once, so the click handler acts on the document that was current when the menu
        // opened, even if another tab is selected later.
        final EditorDocument doc = jvActivity.getCurrentDocument();
        // An untitled document asks for a name first, as "Save as" does.
        final Entry save = new Entry(jvActivity.getString(R.string.menu_save), null,
                doc.isUntitled() ? new MenuNode[]{saveAsName} : new MenuNode[0]);
        final Entry close = new Entry(jvActivity.getString(R.string.menu_close), null);
        final Entry settings = new Entry(jvActivity.getString(R.string.menu_settings), null);
        List<MenuNode> recent = new ArrayList<>();
        // Each recent entry is titled with the file name and carries the full path, so clicking it
        // reaches the FileOpener branch.
        for (String path : RecentFiles.get(jvActivity))
            recent.add(new Entry(new File(path).getName(), path));
        MenuNode[] items = new MenuNode[]{
                new Entry(jvActivity.getString(R.string.menu_new), null, newFile, newDirectory),
                open,
                new Entry(jvActivity.getString(R.string.menu_recent), null, recent.toArray(new MenuNode[0])),
                save,
                new Entry(jvActivity.getString(R.string.menu_save_as), null, saveAsName),
                close,
                new Entry(jvActivity.getString(R.string.menu_examples), null, loadExamples()),
                settings,
        };
        // The checks run in order. The "examples/" test must come before the general path test, or
        // an example entry would be handed to FileOpener as a path on disk. The new-file and
        // new-directory rows are the first children of their items. The name typed in a row names
        // the result; new folders and save-as targets are placed in the start directory.
        showMenu(jvActivity.getString(R.string.menu), items, (item, view) -> {
            if (item == open)
                jvActivity.openFileChooser();
            else if (item == save)
                jvActivity.saveDocument(doc, doc.getPath());
            else if (item == close)
                closeCurrentTab();
            else if (item == settings)
                jvActivity.startActivity(new Intent(jvActivity, jvActivity.getSettingsActivityClass()));
            else if (item == newFile.children[0])
                jvActivity.createDocument(nameIn(view), jvActivity.getNewFileText());
            else if (item == newDirectory.children[0])
                new File(jvActivity.getStartDirectory(), nameIn(view)).mkdirs();
            else if (item == saveAsName)
                jvActivity.saveDocument(doc, new File(jvActivity.getStartDirectory(), nameIn(view)).getPath());
            else if (item instanceof Entry && ((Entry) item).path != null && ((Entry) item).path.startsWith("examples/"))
                jvActivity.createDocument(new File(((Entry) item).path).getName(), readAsset(((Entry) item).path));
            else if (item instanceof Entry && ((Entry) item).path != null)
                FileOpener.openOrFocus(((Entry) item).path, jvActivity);
        });
    }

    private static String nameIn(View row) {
        // Assumes the row is a LinearLayout whose first child is the EditText holding the typed
        // name; any other layout throws ClassCastException.
        return ((EditText) ((LinearLayout) row).getChildAt(0)).getText().toString();
    }

    private void closeCurrentTab() {
        jvActivity.tabManager.closeTab(jvActivity.tabManager.tabLayout.getSelectedTabPosition());
        // When the last tab has closed, a fresh untitled tab with the new-file text is opened, so
        // the editor always has a document.
        if (jvActivity.tabManager.getOpenDocuments().isEmpty())
            jvActivity.tabManager.openTab(jvActivity.getString(R.string.untitled), jvActivity.getNewFileText(), null, 0, 0, true);
    }

    /**
     * The examples listed at getExamplesUrl, an assets:// url.
     */
    private MenuNode[] loadExamples() {
        try {
            String asset = jvActivity.getExamplesUrl().substring("assets://".length());
            Example[] examples = new Gson().fromJson(new InputStreamReader(jvActivity.getAssets().open(asset)), Example[].class);
            MenuNode[] entries = new MenuNode[examples.length];
            for (int i = 0; i < examples.length; i++)
                entries[i] = new Entry(examples[i].name, "examples/" + examples[i].file);
            return entries;
        } catch (Exception e) {
            e.printStackTrace();
            return new MenuNode[0];
        }
    }

    private String readAsset(String name) {
        try {
            return IOUtils.toString(jvActivity.getAssets().open(name), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The error is reported and empty text is returned, so createDocument then receives an
            // empty string.
            jvActivity.reportError(e);
            return "";
        }
    }

    /**
     * The onboarding pages, on the very first start only.
     */
    public void showOnFirstLaunch() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(jvActivity);
        if (prefs.getBoolean("onboarding_shown", false))
            return;
        // The flag is written before the activity starts, so onboarding is not shown again even if
        // the user leaves it early.
        prefs.edit().putBoolean("onboarding_shown", true).apply();
        jvActivity.startActivity(new Intent(jvActivity, OnboardingActivity.class));
    }

    /**
     * Lists the folder's subfolders and files, with ".." first; a folder opens in its place and
     * a file goes to the listener.
     */
    public void chooseFile(final String directory, final OnFileChosenListener listener) {
        File dir = new File(directory);
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is unreadable or not a directory, and that case
        // is treated as an empty folder.
        if (files == null)
            files = new File[0];
        // Folders sort before files, and each group sorts by name ignoring case, so "b/" comes
        // before "A.txt" and "a.txt" comes before "B.txt".
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        List<MenuNode> entries = new ArrayList<>();
        // A root folder has no parent, so it gets no ".." entry.
        if (dir.getParentFile() != null)
            entries.add(new Entry("..", dir.getParent()));
        for (File file : files)
            entries.add(new Entry(file.getName() + (file.isDirectory() ? "/" : ""), file.getPath()));
        // Records the folder being shown each time the chooser moves, including moves up through
        // "..".
        jvActivity.setCurrentDirectory(dir.getPath());
        showMenu(dir.getPath(), entries.toArray(new MenuNode[0]), (item, view) -> {
            // Every node in this list is an Entry with a non-null path, so the cast and the path
            // always hold.
            File chosen = new File(((Entry) item).path);
            // Choosing ".." or a folder shows the chooser again in that folder; choosing a file
            // ends browsing.
            if (chosen.isDirectory())
                chooseFile(chosen.getPath(), listener);
            else
                listener.onFileChosen(chosen.getPath());
        });
    }
}
