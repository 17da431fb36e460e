/*
 * Wraps one editor view and answers position questions about its text. Offsets are converted to
 * the language server's zero-based line and character and back by scanning for newlines. Edits,
 * cursor moves and diagnostic underlines all go through the view's single Editable. The path
 * decides whether a real File exists and which uri the server is given; an untitled document
 * borrows the fake project's file. Diagnostics are stored by setDiagnostics and drawn only when
 * refresh runs.
 */
package app.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.widget.EditText;

import com.velraria.SafFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.lsp.diagnostics.DiagnosticEntry;
import app.shell.EditorActivity;
import app.welroro.ui.LanguageUtils;

import qwe.qweqwe.texteditor.editor.welroro.models.Position;
import qwe.qweqwe.texteditor.editor.welroro.models.TextEdit;

/**
 * One open document (one tab). Its text, cursor and selection live in its own view; path is a
 * file path, a content uri, or null for an untitled document.
 */
public class EditorDocument {

    /**
     * The view's text as the completion code reads it: past the end there is EOF.
     */
    public static class TextBuffer {
        public static final char EOF = '\uFFFF';
        private final CharSequence text;

        TextBuffer(CharSequence text) {
            this.text = text;
        }

        public char charAt(int index) {
            // Any index at or past the end yields EOF instead of throwing, so readers can look
            // ahead without checking the length.
            return index < text.length() ? text.charAt(index) : EOF;
        }
    }

    /**
     * The editing view; text is the view's own Editable, which setText keeps (it replaces the
     * contents instead of the object).
     */
    public class EditorView extends EditText {
        final Editable text;
        public final TextBuffer buffer;
        /**
         * Starts at -1 so the first selection change is always reported.
         */
        private int selectedLine = -1;

        public EditorView(Context context, String text) {
            super(context);
            setGravity(Gravity.TOP | Gravity.START);
            setTypeface(Typeface.MONOSPACE);
            setText(text, BufferType.EDITABLE);
            // Taken only after setText, since the field must hold the Editable that later edits
            // change; TextBuffer reads that same object and so always sees the current text.
            this.text = getText();
            buffer = new TextBuffer(this.text);
        }

        /**
         * Tells the language server when the cursor moves to another line, one-based.
         */
        @Override
        protected void onSelectionChanged(int start, int end) {
            super.onSelectionChanged(start, end);
            // Guards against calls that arrive before the constructor has stored text, and against
            // the time before a language server is set.
            if (text == null || activity.welroRo == null)
                return;
            int line = getCursorPosition().getOneBasedLine();
            // Only a change of line is reported, so moving within one line sends nothing.
            if (line != selectedLine)
                activity.welroRo.onLineSelected(selectedLine = line);
        }
    }

    public final EditorView view;
    private final EditorActivity activity;
    String name;
    String path;
    private Map<Integer, ArrayList<DiagnosticEntry>> lineDiagnostics = new HashMap<>();

    public EditorDocument(EditorActivity activity, String name, String content, String path) {
        this.activity = activity;
        this.name = name;
        this.path = path;
        view = new EditorView(activity, content);
    }

    public String getPath() {
        return path;
    }

    public boolean isUntitled() {
        return path == null;
    }

    /**
     * Null for untitled documents and content uris.
     */
    public File getFile() {
        return path == null || SafFileUtils.isSafUriString(path) ? null : new File(path);
    }

    /**
     * A content uri is used as is. An untitled document is analysed as the Java file of the fake
     * project.
     */
    public String getUri() {
        if (path != null && SafFileUtils.isSafUriString(path))
            return path;
        // Other paths become file uris. For an untitled document, prepareFakeProject is called
        // again on every call and its first path is used.
        return LanguageUtils.toFileUri(path != null ? path : activity.prepareFakeProject(this)[0]);
    }

    public String getLanguageId() {
        return LanguageUtils.findLanguageIdentifier(activity.getLanguage());
    }

    public String getText() {
        return view.text.toString();
    }

    public void setText(String text) {
        view.text.replace(0, view.text.length(), text);
    }

    public int getCursorOffset() {
        // With a selection, the cursor is taken as its end.
        return view.getSelectionEnd();
    }

    public void setCursorPosition(int offset) {
        // Only the upper bound is clamped here; moveCursorLeft keeps the lower one itself.
        view.setSelection(Math.min(offset, view.text.length()));
    }

    /**
     * Zero-based line and character of the cursor, as the language server counts them.
     */
    public Position getCursorPosition() {
        return toPosition(getCursorOffset());
    }

    private Position toPosition(int offset) {
        int line = 0, lineStart = 0;
        for (int i = 0; i < offset; i++) {
            if (view.text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        }
        return new Position(line, offset - lineStart);
    }

    private int toOffset(Position position) {
        int offset = 0;
        // Steps past position.line newlines, then adds the character. For (1, 1) in "ab\ncd" the
        // loop stops at 3 and the result is 4. The character is bounded only by the text length,
        // not by the line's.
        for (int line = 0; line < position.line && offset < view.text.length(); offset++) {
            if (view.text.charAt(offset) == '\n')
                line++;
        }
        return Math.min(offset + position.character, view.text.length());
    }

    public void setSelection(int start, int end) {
        view.setSelection(start, end);
    }

    public void replaceSelection(String text) {
        view.text.replace(view.getSelectionStart(), view.getSelectionEnd(), text);
    }

    public void moveCursorRight() {
        setCursorPosition(getCursorOffset() + 1);
    }

    public void moveCursorLeft() {
        setCursorPosition(Math.max(getCursorOffset() - 1, 0));
    }

    /**
     * The edits' ranges refer to the text before any of them, so they are applied from the end of
     * the document backwards.
     */
    public void applyEdits(TextEdit[] edits) {
        TextEdit[] sorted = edits.clone();
        // Sorting runs before any change, largest start first. Each later edit lies before the
        // text already replaced, so computing its offsets again during the loop still finds the
        // original places. Edits starting at 20 and 5 run 20 first.
        Arrays.sort(sorted, (a, b) -> toOffset(b.range.start) - toOffset(a.range.start));
        for (TextEdit edit : sorted)
            view.text.replace(toOffset(edit.range.start), toOffset(edit.range.end), edit.newText);
    }

    /**
     * Keyed by one-based line.
     */
    public void setDiagnostics(Map<Integer, ArrayList<DiagnosticEntry>> diagnostics) {
        lineDiagnostics = diagnostics;
    }

    public Map<Integer, ArrayList<DiagnosticEntry>> getLineDiagnostics() {
        return lineDiagnostics;
    }

    /**
     * Underlines the lines that have diagnostics.
     */
    public void refresh() {
        // Old underlines are removed first, so lines whose diagnostics were cleared lose theirs.
        for (UnderlineSpan span : view.text.getSpans(0, view.text.length(), UnderlineSpan.class))
            view.text.removeSpan(span);
        String text = getText();
        for (Integer line : lineDiagnostics.keySet()) {
            int start = toOffset(new Position(line - 1, 0));
            int end = text.indexOf('\n', start);
            if (start < text.length())
                view.text.setSpan(new UnderlineSpan(), start, end < 0 ? text.length() : end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
