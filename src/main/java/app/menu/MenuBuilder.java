/*
 * Builds one scrollable dialog per showMenu call and fills it with a row for each node. fill
 * records the nodes and listener it used so refresh can rebuild the same rows. handleItemClick
 * either refills the open dialog with a node's children or dismisses it and calls the listener.
 * Subclasses decide in show which nodes to present.
 */
package app.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.shell.EditorActivity;

/**
 * Shows menu nodes as rows of a dialog. A node with children opens them in place; any other node
 * closes the dialog and goes to the listener.
 */
public abstract class MenuBuilder {

    public interface ItemListener {
        void onItemClick(MenuNode item, View view);
    }

    /**
     * A titled entry, with the nodes it opens.
     */
    public static abstract class MenuItemBase extends MenuNode {
        public final String subtitle;
        public final MenuNode[] children;

        public MenuItemBase(String title, String subtitle, MenuNode[] children) {
            super(title);
            this.subtitle = subtitle;
            this.children = children;
        }

        /**
         * Rows show this rather than the subtitle field.
         */
        public abstract String getSubtitle();
    }

    protected final EditorActivity activity;
    private AlertDialog dialog;
    private LinearLayout container;
    /**
     * Last nodes and listener passed to fill; refresh reuses them. Both refresh and fill need
     * showMenu to have run first, as container is set only there.
     */
    private MenuNode[] shownItems;
    private ItemListener shownListener;

    public MenuBuilder(EditorActivity activity) {
        this.activity = activity;
    }

    public void showMenu(String title, MenuNode[] items, ItemListener listener) {
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(container);
        dialog = new AlertDialog.Builder(activity).setTitle(title).setView(scroll).create();
        fill(items, listener);
        dialog.show();
    }

    public abstract void show();

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void refresh() {
        fill(shownItems, shownListener);
    }

    protected void fill(MenuNode[] items, ItemListener listener) {
        shownItems = items;
        shownListener = listener;
        // Old rows are removed, so refilling with children replaces the list in the same dialog.
        container.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            View row = createRow(items[i]);
            row.setOnClickListener(new ClickHandler(this, dialog, items, container, i, items[i], listener));
            container.addView(row);
        }
    }

    private View createRow(MenuNode item) {
        if (item instanceof MenuItemFactory.InputItem) {
            EditText input = new EditText(activity);
            ((MenuItemFactory.InputItem) item).prepare(input);
            LinearLayout row = new LinearLayout(activity);
            // Width 0 with weight 1 lets the field take whatever width the OK label leaves.
            row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // The label has no listener of its own, so a tap on it falls through to the row's
            // click listener set in fill.
            TextView ok = new TextView(activity);
            ok.setText(android.R.string.ok);
            ok.setPadding(24, 24, 24, 24);
            row.addView(ok);
            return row;
        }
        TextView text = new TextView(activity);
        String subtitle = item instanceof MenuItemBase ? ((MenuItemBase) item).getSubtitle() : "";
        // A null or empty subtitle shows the title alone; otherwise the subtitle goes on a second
        // line.
        text.setText(subtitle == null || subtitle.isEmpty() ? item.name : item.name + "\n" + subtitle);
        text.setPadding(48, 32, 48, 32);
        return text;
    }

    public void handleItemClick(AlertDialog dialog, MenuNode[] items, LinearLayout container, int position, MenuNode item, ItemListener listener, View view) {
        // A node with an empty children array counts as a leaf and goes to the listener. The
        // listener is carried into the submenu unchanged.
        if (item instanceof MenuItemBase && ((MenuItemBase) item).children.length > 0) {
            fill(((MenuItemBase) item).children, listener);
            return;
        }
        dialog.dismiss();
        listener.onItemClick(item, view);
    }
}
