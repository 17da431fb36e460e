/*
 * Exercises the language server through the editor's views: diagnostics with their import actions,
 * completion taps, hover with its docs download, and completion ranking. Most tests set the
 * document text, then poll through AppRunner.waitFor until the server's answer shows in a view,
 * and only then interact. tap() acts like a finger on a completion row, and hoverText() reads the
 * latest hover dialog. The docs test runs a local HTTP server and points the app at it through a
 * system property, which it clears afterwards.
 */
package ru.obvenix.jvdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.menu.EditorDocument;
import app.shell.ViewIds;
import app.welroro.ui.CompletionAdapter;
import qwe.qweqwe.texteditor.settings.SettingsActivity;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItem;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionList;

@RunWith(RobolectricTestRunner.class)
public class LanguageServerTest {
    /**
     * Uses List without importing it, so the server reports cannot find symbol and offers the
     * import.
     */
    private static final String MISSING_IMPORT = "public class Main {\n    public static void main(String[] args) {\n        List<String> l = null;\n    }\n}\n";

    @Test
    public void diagnosticsShowOnTheirLineAndFixItAppliesTheImport() {
        JvActivity activity = AppRunner.startEditor();
        EditorDocument doc = activity.getCurrentDocument();
        doc.setText(MISSING_IMPORT);
        // Puts the cursor on List, on the line the diagnostic belongs to.
        doc.setCursorPosition(MISSING_IMPORT.indexOf("List"));
        LinearLayout bar = activity.findViewById(app.editor.core.ViewIds.diagnosticBar);
        AppRunner.waitFor(() -> bar.getChildCount() > 0 && ((TextView) bar.getChildAt(0)).getText().toString().startsWith("[FixIt] Error : cannot find symbol"));

        // Clicking the diagnostic opens a dialog; its positive button leads to the list of choices
        // read below.
        bar.getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(() -> true);
        androidx.appcompat.app.AlertDialog choices = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice imports java.util.List, and picking it puts the import line before
        // everything else.
        assertEquals("Import 'List' (java.util)", choices.getListView().getAdapter().getItem(0).toString());
        choices.getListView().performItemClick(null, 0, 0);
        assertEquals("import java.util.List;\n" + MISSING_IMPORT, doc.getText());
    }

    @Test
    public void completionAfterADotIsAppliedByATap() {
        JvActivity activity = AppRunner.startEditor();
        EditorDocument doc = activity.getCurrentDocument();
        doc.setText("");
        // The text is typed through replaceSelection after clearing; the é puts a non-ASCII
        // character before the completed spot.
        doc.replaceSelection("class A { void f() { int héllo = 1; System.out.pr");
        RecyclerView list = activity.findViewById(ViewIds.completionList);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The status view is gone once the server is ready.
        assertEquals(View.GONE, activity.findViewById(ViewIds.serverStatus).getVisibility());
        tap(list, 1);
        assertEquals("class A { void f() { int héllo = 1; System.out.print()", doc.getText());
        // print() is inserted with the cursor between its parentheses, at offset length - 1.
        assertEquals(doc.getText().length() - 1, doc.getCursorOffset());

        doc.setText("");
        doc.replaceSelection("class A { void f() { int héllo = 1; hé");
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 2
                && "héllo".equals(((CompletionAdapter) list.getAdapter()).getItem(1).getInsertText()));
        tap(list, 1);
        // The typed prefix hé is replaced, not appended to.
        assertEquals("class A { void f() { int héllo = 1; héllo", doc.getText());

        doc.replaceSelection(" + hé");
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // After row 0 is tapped, the test expects the completion details setting to be on.
        tap(list, 0);
        assertTrue(SettingsActivity.isCompletionDetailsShown(activity));
    }

    @Test
    public void hoverShowsWhatTheServerKnows() throws IOException {
        JvActivity activity = AppRunner.startEditor();
        // With an src.zip in the Java lib dir, hover answers directly instead of asking to install
        // the docs, as the next test does without it.
        new File(ToolPaths.getJavaLibDir(activity)).mkdirs();
        new File(ToolPaths.getJavaLibDir(activity), "src.zip").createNewFile();
        EditorDocument doc = activity.getCurrentDocument();
        doc.setText("import java.util.ArrayList;\nclass A { ArrayList<String> l = x; }\n");
        // Diagnostics arriving show that the server has analyzed the text before hover is asked
        // for.
        AppRunner.waitFor(() -> !doc.getLineDiagnostics().isEmpty());
        // + 2 puts the cursor inside the second ArrayList, after "Ar".
        doc.setCursorPosition(doc.getText().lastIndexOf("ArrayList") + 2);
        doc.view.performLongClick();
        AppRunner.waitFor(() -> hoverText().contains("java.util.ArrayList"));

        // At the end of the text there is no symbol, so the hover reports no information.
        doc.setCursorPosition(doc.getText().length());
        doc.view.performLongClick();
        AppRunner.waitFor(() -> hoverText().trim().equals(activity.getString(R.string.no_hover_info)));
    }

    @Test
    public void hoverWithoutDocsPromptsToInstallThemAndTheDownloadRestartsTheServer() throws IOException {
        byte[] archive = "the served docs archive".getBytes();
        // Port 0 lets the system pick a free port on loopback; the URL below reads that port back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/src.zip", exchange -> {
            exchange.sendResponseHeaders(200, archive.length);
            exchange.getResponseBody().write(archive);
            exchange.close();
        });
        server.start();
        // The app takes the docs URL from this property.
        System.setProperty("jvdroid.docs.url", "http://localhost:" + server.getAddress().getPort() + "/src.zip");
        try {
            JvActivity activity = AppRunner.startEditor();
            AppRunner.waitFor(() -> activity.findViewById(ViewIds.serverStatus).getVisibility() == View.GONE);
            Process process = activity.welroRo.getClient().getProcess();
            // Captures the old server process and all its children before the restart, so the test
            // can check that they all end.
            List<ProcessHandle> oldServer = Stream.concat(Stream.of(process.toHandle()), process.descendants()).toList();
            activity.getCurrentDocument().view.performLongClick();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.request_install_docs), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TextView status = activity.findViewById(ViewIds.serverStatus);
            AppRunner.waitFor(() -> status.getText().toString().equals("Restarting Language Server..."));
            // The install prompt is closed once the restart begins.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The downloaded file holds exactly the served bytes.
            assertArrayEquals(archive, Files.readAllBytes(new File(ToolPaths.getJavaLibDir(activity), "src.zip").toPath()));
            AppRunner.waitFor(() -> oldServer.stream().noneMatch(ProcessHandle::isAlive));
        } finally {
            // Clearing the property and stopping the server keep later tests from seeing them.
            System.clearProperty("jvdroid.docs.url");
            server.stop(0);
        }
    }

    @Test
    public void completionsAreRankedAndDuplicatesFollowTheirBest() {
        JvActivity activity = AppRunner.startEditor();
        CompletionList list = new CompletionList();
        // Each label is the name plus the package, and insertText is the name alone; the server
        // filters these for the prefix "Li".
        list.items = new CompletionItem[]{item("LinkageError", " java.lang"), item("LIST_MAX", ""),
                item("List", " java.awt"), item("list", ""), item("List", " java.util"), item("Linked", " sun.misc")};
        CompletionItem[] ranked = ((JdtLanguageServer) activity.welroRo).filterCompletions("Li", list).items;
        // The expected order is java.util List, LinkageError, Linked, list, LIST_MAX, then
        // java.awt List. substring(4) drops "List" to leave the package, which tells the two List
        // items apart.
        assertEquals(" java.util", ranked[0].label.substring(4));
        assertEquals("LinkageError", ranked[1].insertText);
        assertEquals("Linked", ranked[2].insertText);
        assertEquals("list", ranked[3].insertText);
        assertEquals("LIST_MAX", ranked[4].insertText);
        assertEquals(" java.awt", ranked[5].label.substring(4));
    }

    private static CompletionItem item(String name, String pkg) {
        CompletionItem item = new CompletionItem();
        item.label = name + pkg;
        item.insertText = name;
        return item;
    }

    private static String hoverText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A hover dialog carries its text as a custom view; any other dialog gives an empty
        // string.
        View view = dialog == null ? null : org.robolectric.Shadows.shadowOf(dialog).getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static void tap(RecyclerView list, int position) {
        // A user's taps are seconds apart, never read as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Lays out the items just set, as the next frame would.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The row can be found only after the layout above has placed it.
        View child = list.getLayoutManager().findViewByPosition(position);
        // Touches the centre of the row.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down event at the same point, making a single short
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
