/*
 * Keeps the documents list in the same order as the tab strip, so tab positions index it. The tab
 * strip's selection decides which view is visible: selecting a tab calls show, which swaps
 * visibility and tells the language server. Each document's text watcher runs update and then
 * commit, so the modified marker follows every edit; saved clears the marker.
 */
package app.menu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.shell.EditorActivity;

/**
 * The open documents, one tab each; only the selected document's view is shown. Edits are
 * collected by update and shown on the tabs by commit.
 */
public class TabManager {
    public final TabLayout tabLayout;
    private final EditorActivity activity;
    private final FrameLayout container;
    private final List<EditorDocument> documents = new ArrayList<>();
    /**
     * Both sets keep insertion order and hold each document once.
     */
    private final Set<EditorDocument> modified = new LinkedHashSet<>();
    private final Set<EditorDocument> pending = new LinkedHashSet<>();
    private EditorDocument current;

    public TabManager(EditorActivity activity, TabLayout tabLayout, FrameLayout container) {
        this.activity = activity;
        this.tabLayout = tabLayout;
        this.container = container;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Goes through getTab, which gives null for an out-of-range position, and show
                // ignores null.
                show(getTab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Adds a tab for the document and, when select is set, switches to it.
     */
    public EditorDocument openTab(String name, String content, String path, int cursorOffset, int scrollY, boolean select) {
        final EditorDocument doc = new EditorDocument(activity, name, content, path);
        doc.setCursorPosition(cursorOffset);
        doc.view.setScrollY(scrollY);
        // Hidden until show makes it the current document.
        doc.view.setVisibility(View.GONE);
        doc.view.setOnLongClickListener(v -> {
            if (activity.welroRo != null)
                activity.welroRo.onHoverRequested();
            // Returning false leaves the long click to the view's own handling.
            return false;
        });
        // Added after the constructor's setText, so loading the content does not mark the tab
        // modified.
        doc.view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(doc);
                commit();
                // Only edits in the shown document ask the server to refresh.
                if (doc == current && activity.welroRo != null)
                    activity.welroRo.onDocumentRefresh();
            }
        });
        container.addView(doc.view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added to the list before the tab, because selecting the new tab calls show through
        // getTab with its position.
        documents.add(doc);
        // The first tab is always selected, since current is still null.
        tabLayout.addTab(tabLayout.newTab().setText(name), select || current == null);
        return doc;
    }

    private void show(EditorDocument doc) {
        if (doc == null || doc == current)
            return;
        if (current != null)
            current.view.setVisibility(View.GONE);
        current = doc;
        doc.view.setVisibility(View.VISIBLE);
        if (activity.welroRo != null)
            activity.welroRo.onFileOpened(doc);
    }

    public EditorDocument getTab(int index) {
        return index >= 0 && index < documents.size() ? documents.get(index) : null;
    }

    public void selectTab(int index) {
        tabLayout.selectTab(tabLayout.getTabAt(index));
    }

    public void closeTab(int index) {
        // Removed from the list before the tab, so a selection change caused by removeTabAt finds
        // the documents at their new positions.
        EditorDocument doc = documents.remove(index);
        modified.remove(doc);
        container.removeView(doc.view);
        if (doc == current)
            current = null;
        tabLayout.removeTabAt(index);
        if (activity.welroRo != null)
            activity.welroRo.onFileClosed(doc);
        // When no selection callback made another document current, the tab now selected is shown.
        if (current == null && !documents.isEmpty())
            show(getTab(tabLayout.getSelectedTabPosition()));
    }

    public List<EditorDocument> getOpenDocuments() {
        // The live list, not a copy; its indices match tab positions.
        return documents;
    }

    public EditorDocument getCurrent() {
        return current;
    }

    public void update(EditorDocument doc) {
        pending.add(doc);
    }

    /**
     * Marks the updated documents' tabs as modified.
     */
    public void commit() {
        for (EditorDocument doc : pending) {
            modified.add(doc);
            retitle(doc);
        }
        pending.clear();
    }

    /**
     * After a save: the document may have a new name and path, and is no longer modified.
     */
    public void saved(EditorDocument doc, String name, String path) {
        doc.name = name;
        doc.path = path;
        modified.remove(doc);
        retitle(doc);
    }

    private void retitle(EditorDocument doc) {
        // A document no longer listed gives -1, for which getTabAt gives null, so nothing is
        // renamed.
        TabLayout.Tab tab = tabLayout.getTabAt(documents.indexOf(doc));
        if (tab != null)
            tab.setText((modified.contains(doc) ? "*" : "") + doc.name);
    }
}
