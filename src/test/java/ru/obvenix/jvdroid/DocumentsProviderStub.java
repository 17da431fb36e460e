/*
 * Serves a small documents provider over plain files for Robolectric tests. Every lookup goes
 * through file(), which turns a document id into a File, and query, openFile and call all act on
 * that File. Child listings merge the public folder and the hidden one, so files placed only under
 * hidden still show to the app. The static hidden field is state shared by all calls, and the
 * tests assign it.
 */
package ru.obvenix.jvdroid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A documents provider for the tests: document "home:x" is file x under the public Documents
 * folder or, failing that, under "hidden" (a file another app wrote, not on the path yet).
 */
public class DocumentsProviderStub extends ContentProvider {
    static final String AUTHORITY = "test.documents";
    static File hidden;

    static File file(String documentId) {
        String path = documentId.substring("home:".length());
        File plain = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), path);
        // Prefers the public copy, and uses the hidden copy only when the public one is absent and
        // the hidden one exists. For "home:Jvdroid/Written.java" with the file only under hidden,
        // the result is hidden/Jvdroid/Written.java.
        return plain.exists() || !new File(hidden, path).exists() ? plain : new File(hidden, path);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String id = DocumentsContract.getDocumentId(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_FLAGS});
        // A children query (a tree URI ending in /children) lists both folders, and each child id
        // is the parent id plus "/" and the name.
        if (uri.getPath().endsWith("/children")) {
            String path = id.substring("home:".length());
            for (File dir : new File[]{file(id), new File(hidden, path)}) {
                String[] names = dir.list();
                // list() gives null for a missing folder, so an absent side adds no rows.
                for (int i = 0; names != null && i < names.length; i++)
                    addRow(cursor, id + "/" + names[i]);
            }
        } else if (file(id).exists()) {
            addRow(cursor, id);
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String id) {
        File file = file(id);
        cursor.addRow(new Object[]{id, file.isDirectory() ? Document.MIME_TYPE_DIR : "text/plain", file.getName(), 0});
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Answers the call that DocumentsContract.deleteDocument sends; every other method gets an
        // empty Bundle.
        if ("android:deleteDocument".equals(method))
            file(DocumentsContract.getDocumentId((Uri) extras.getParcelable("uri"))).delete();
        return new Bundle();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
