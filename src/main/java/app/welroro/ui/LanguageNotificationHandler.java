/*
 * Moves Language Server notifications onto the thread that built this handler, then parses them
 * with Gson according to the method name. onNotification only posts; dispatch runs later, turning
 * language/status params into LanguageStatusParams and textDocument/publishDiagnostics params into
 * PublishDiagnosticsParams for their listeners. Notifications with any other method are dropped.
 */
package app.welroro.ui;

import android.os.Handler;

import app.shell.EditorActivity;
import app.rpc.JsonRpcClient;

import com.google.gson.Gson;

import qwe.qweqwe.texteditor.editor.welroro.models.LanguageStatusParams;
import qwe.qweqwe.texteditor.editor.welroro.models.PublishDiagnosticsParams;

// Receives Language Server notifications and hands them, through a Handler, to the
// diagnostics and status listeners.
public class LanguageNotificationHandler implements JsonRpcClient.NotificationListener {
    private final Gson parser;
    private final EditorActivity activity;
    private final Handler handler;
    private final LanguageStatusListener statusListener;
    private final DiagnosticsListener diagnosticsListener;

    public LanguageNotificationHandler(EditorActivity activity, DiagnosticsListener diagnosticsListener, LanguageStatusListener statusListener) {
        parser = new Gson();
        handler = new Handler();
        this.activity = activity;
        this.diagnosticsListener = diagnosticsListener;
        this.statusListener = statusListener;
    }

    /**
     * The raw JSON is parsed only for the two known methods, each into its own params type.
     */
    private void dispatch(String method, String paramsJson) {
        if ("language/status".equals(method)) {
            statusListener.onLanguageStatus(parser.fromJson(paramsJson, LanguageStatusParams.class));
        } else if ("textDocument/publishDiagnostics".equals(method)) {
            diagnosticsListener.onDiagnostics(parser.fromJson(paramsJson, PublishDiagnosticsParams.class));
        }

    }

    @Override
    public void onNotification(String method, String paramsJson) {
        // Parsing and the listener calls both happen later on the handler's thread, not on the
        // caller's.
        handler.post(() -> dispatch(method, paramsJson));
    }

    interface DiagnosticsListener {
        void onDiagnostics(PublishDiagnosticsParams params);
    }

    interface LanguageStatusListener {
        void onLanguageStatus(LanguageStatusParams params);
    }
}
