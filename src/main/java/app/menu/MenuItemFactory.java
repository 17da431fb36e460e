/*
 * Each build call makes a fresh InputItem for the factory's kind, which MenuBuilder turns into a
 * text field row through prepare. The kind serves both as the field's hint and as the switch for
 * the prefilled name.
 */
package app.menu;

import android.widget.EditText;

/**
 * Builds the row that asks for the name of a new item of the given kind.
 */
public class MenuItemFactory {
    private final String kind;

    public MenuItemFactory(String kind) {
        this.kind = kind;
    }

    public InputItem build() {
        return new InputItem(kind);
    }

    /**
     * A name field, prefilled for files with "Main.java". setOffset places the cursor counted back
     * from the end of the prefilled name, with the selection's other end there too, or, when
     * given, counted back likewise (-1 is none).
     */
    public static class InputItem extends MenuNode {
        private int cursorOffset = 0;
        private int selectionOffset = -1;

        InputItem(String kind) {
            super(kind);
        }

        public InputItem setOffset(int cursorOffset, int selectionOffset) {
            this.cursorOffset = cursorOffset;
            this.selectionOffset = selectionOffset;
            return this;
        }

        void prepare(EditText input) {
            input.setHint(name);
            input.setSingleLine();
            input.setText("file".equals(name) ? "Main.java" : "");
            int length = input.length();
            // Offsets count from the end and are clamped at 0. On "Main.java" (length 9),
            // setOffset(-9, -5) puts the cursor at 0 and selects "Main"; the default 0 leaves the
            // cursor after the text.
            int cursor = Math.max(length + cursorOffset, 0);
            input.setSelection(cursor, selectionOffset == -1 ? cursor : Math.max(length + selectionOffset, 0));
        }
    }
}
