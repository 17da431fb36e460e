/*
 * Reads, writes and probes documents reached through Storage Access Framework content URIs or
 * plain file paths, and builds display names and storage roots for them. The directory tree URI
 * saved by saveSafUri is read back by getDocDirectorySafUri, and that URI drives syncDocDirectory.
 * Sync walks the tree and moves each document that plain File access cannot read to its mapped
 * file path. Display names, URI access checks and document-directory writability are kept in
 * static state that lives for the whole process; no entry is ever removed in this class.
 */
package com.velraria;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

public class SafFileUtils {
    /**
     * Keyed by Uri, holding either the provider's display name or the last path segment used as a
     * fallback, so each URI is looked up at most once.
     */
    private final static HashMap<Uri, String> displayNameCache = new HashMap<>();
    /**
     * Keyed by the exact string given to canAccess, so two spellings of one URI get separate
     * entries; a false result is cached as firmly as a true one.
     */
    private final static HashMap<String, Boolean> uriValidityCache = new HashMap<>();

    private static boolean isVirtualDocument(Context context, Uri uri) {
        return hasFlag(context, uri, DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT);
    }

    /**
     * Virtual documents have no raw byte stream, so they are opened through a typed asset
     * descriptor instead. Text is decoded with the platform default charset, the same charset
     * writeText encodes with, so a write followed by a read round-trips.
     */
    public static String readText(Context context, Uri uri) throws IOException {
        InputStream inputStream;
        if (isVirtualDocument(context, uri))
            inputStream = getAssetFileDescriptor(context, uri).createInputStream();
        else
            inputStream = context.getContentResolver().openInputStream(uri);

        //Read
        try {
            return IOUtils.toString(inputStream, Charset.defaultCharset());
        } finally {
            inputStream.close();
        }
    }

    public static String readTextFromPath(Context context, String uri) throws IOException {
        return readText(context, SafFileUtils.parseContentUri(uri));
    }

    /***
     * Save the selected SAF URI to SharedPreferences.
     */
    public static void saveSafUri(Context context, Uri uri) {
        // The key must match the one read in getDocDirectorySafUri; apply() writes asynchronously,
        // but later reads in the same process see the new value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("saf_uri_key", uri.toString())
                .apply();
    }

    public static String uriToString(Uri uri) {
        return uri.toString();
    }

    /**
     * The text is encoded with the default charset; the stream is closed even when the write
     * fails, and any exception still reaches the caller.
     */
    public static void writeText(Context context, String text, Uri uri) throws IOException {
        OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
        try {
            IOUtils.write(text, outputStream, Charset.defaultCharset());
        } finally {
            outputStream.close();
        }
    }

    /**
     * Returns the external app files path (Android/data/com.my.app/files).
     * This is a read-write directory which requires no permission.
     */
    public static String getExternalFilesPath(Context context)
    {
        File externalFilesDir = context.getExternalFilesDir(null);
        // When the primary external files dir is unavailable, the first non-null entry from the
        // per-volume list is used instead.
        if (externalFilesDir == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            for (File dir : context.getExternalFilesDirs(null))
            {
                if (dir != null)
                {
                    externalFilesDir = dir;
                    break;
                }
            }
        }

        return externalFilesDir.getAbsolutePath();
    }

    /**
     * Returns the external storage path.
     */
    public static String getExternalStoragePath(Context context)
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The first result for a given string is cached, so later calls never reopen the URI even if
     * its permission or existence changes.
     */
    public static boolean canAccess(Context context, String uriStringOrPath)
    {
        Boolean cachedCanOpen = uriValidityCache.get(uriStringOrPath);
        if (cachedCanOpen != null) return cachedCanOpen;

        boolean canOpen = canOpenUri(context, uriStringOrPath);

        uriValidityCache.put(uriStringOrPath, canOpen);
        return canOpen;
    }

    /**
     * Access is proven by opening and immediately closing a stream. Any exception along the way,
     * including a string that is not a content URI, gives false.
     */
    private static boolean canOpenUri(Context context, String uriStringOrPath) {
        try
        {
            InputStream inputStream;
            Uri contentUri = parseContentUri(uriStringOrPath);
            if (isVirtualDocument(context, contentUri))
                inputStream = getAssetFileDescriptor(context, contentUri).createInputStream();
            else
                inputStream = context.getContentResolver().openInputStream(contentUri);

            inputStream.close();
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Sticky flag: once a write probe succeeds it stays true for the life of the process and is
     * never reset.
     */
    private static boolean directoryWritable = false;

    public static boolean canWriteDirectory(File directory)
    {
        try
        {
            // The timestamp suffix keeps the probe name from colliding with an existing file; the
            // result of delete is ignored, so a leftover probe file does not affect the answer.
            File file = new File(directory, ".check_" + System.currentTimeMillis());
            new FileOutputStream(file).close();
            file.delete();
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean isDocumentsDirWritable(Context context)
    {
        // if the storage was once ready to write, assume it will always be.
        if (directoryWritable)
            return true;

        boolean writable = canWriteDirectory(getDocDirectory(context));
        if (writable)
            directoryWritable = true;

        return writable;
    }

    /**
     * Checks that the tree URI and the plain document directory are the same place. Any stale
     * check document is deleted through SAF, the check file is written through the File API, and
     * then SAF is asked whether it can see that file. The plain file is removed in the finally
     * block whatever the outcome.
     */
    public static boolean isDocDirUriValid(Context context, Uri uri) {
        Log.d("SAFFileUtils", "checkDocDirectorySAFUriValid");

        DocumentFile docDir = DocumentFile.fromTreeUri(context, uri);
        File actualDirCheckFile = new File(getDocDirectory(context), "iiec_check_file.iiectest");

        // The child URI is built by appending an encoded slash and the file name to the tree's
        // document URI, e.g. ".../document/primary%3ADocs" becomes
        // ".../document/primary%3ADocs%2Fiiec_check_file.iiectest".
        DocumentFile safCheckFile = DocumentFile.fromSingleUri(context, Uri.parse(docDir.getUri().toString() + "%2F" + "iiec_check_file.iiectest"));
        try {
            safCheckFile.delete(); // delete
            FileUtils.writeStringToFile(actualDirCheckFile, "test_text", Charset.defaultCharset());
            return safCheckFile.exists(); // if exists then yes else no

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            actualDirCheckFile.delete();
        }

        return false;
    }

    interface FileSyncCallback {
        void onFileSynced(File missingFile);
    }
    
    /**
     * Recurses depth first: subdirectories are fully processed before the callback for their
     * parent fires. The callback is made once per directory that moved at least one file, with
     * that directory's mapped path.
     */
    private static void syncMissingFiles(Context context, DocumentFile docFile, FileSyncCallback callback) {
        if (docFile == null)
            return;

        boolean fileHasSynced = false;
        for (DocumentFile child : docFile.listFiles()) {
            if (child.isFile()) { // file
                String filename = uriToFile(child.getUri());
                if (filename == null) {
                    Log.e("SAFFileUtils", "Filename for " + child.getUri() + " is null?!");
                    continue;
                }

                File file = new File(filename);
                // A file is moved only if the SAF document exists but the mapped path is
                // unreadable through the File API, so files already reachable are left alone.
                if (child.exists() && !file.canRead()) {
                    copyMissingFile(context, child, file);
                    fileHasSynced = true;
                }
            } else {
                syncMissingFiles(context, child, callback); // dir check syncronously
            }
        }

        if (fileHasSynced && callback != null)
            callback.onFileSynced(new File(uriToFile(docFile.getUri())));
    }

    /**
     * Non-document URIs report no flags. An empty cursor leaves docFlags at 0, so the bitmask test
     * then returns false.
     */
    private static boolean hasFlag(Context context, Uri uri, int flags) {
        if (!DocumentsContract.isDocumentUri(context, uri))
            return false;

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);
        int docFlags = 0;
        if (cursor.moveToFirst())
            docFlags = cursor.getInt(0);
        cursor.close();

        return (docFlags & flags) != 0;
    }

    private static void copyMissingFile(Context context, DocumentFile from, File to) {
        Log.d("SAFFileUtils", "copying missing file from:\n"+ from.getUri() + "\nto:\n" + to);
        boolean ok = true;
        // The data is first copied to a sibling temp file, e.g. "/x/a.txt.iiec_sync", so a failed
        // copy never gets as far as deleting the source.
        File tempFile = new File(to.getAbsolutePath() + ".iiec_sync");
        // first write the file to temp storage so that we cannot get fail but actual file gets deleted
        try {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream fromStream = contentResolver.openInputStream(from.getUri());
            FileUtils.copyInputStreamToFile(fromStream, tempFile);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SAFFileUtils", "failed copy file from:\n" + from.getUri() + "\nto:\n" + to);
            ok = false;
        }

        if (ok) {
            ok &= from.delete();
            if (!ok)
                Log.e("SAFFileUtils", "failed to delete \"from\" file");

            // Compound &= always evaluates its right side, so the rename is still attempted after
            // a failed delete; ok then records whether both steps succeeded.
            ok &= tempFile.renameTo(to);
            if (!ok)
                Log.e("SAFFileUtils", "failed to rename file");
        } else {
            Log.e("SAFFileUtils", "failed to write to temp file");
        }

        if (ok) {
            Log.d("SAFFileUtils", "deleted: ");
        }
    }

    /**
     * Runs on the calling thread and does nothing when no tree URI has been saved.
     */
    public static void syncDocDirectory(Context context, FileSyncCallback callback) {
        Log.d("SAFFileUtils", "doDocDirSync started");
        long start = System.currentTimeMillis();
        Uri docDirUri = getDocDirectorySafUri(context);
        if (docDirUri != null) {
            DocumentFile docFile = DocumentFile.fromTreeUri(context, docDirUri);
            syncMissingFiles(context, docFile, callback);
            Log.d("SAFFileUtils", "sync took " + (System.currentTimeMillis() - start) + " ms");
        } else {
            Log.d("SAFFileUtils", "no docDirectorySAFUri found, skip sync");
        }
    }

    public static void syncDocDirectoryInBackground(Context context) {
        new Thread(() -> { SafFileUtils.syncDocDirectory(context, null); }).start();
    }

    public static void syncWithProgress(Context context, Runnable onFinished) {
        // The Handler binds to the calling thread's Looper, so this must be called from a looper
        // thread, normally the UI thread that also shows the dialog.
        Handler handler = new Handler();
        androidx.appcompat.app.AlertDialog progressDialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(Strings.syncDialogTitle)
                .setView(Layouts.syncProgressLayout)
                .setCancelable(false)
                .create();
        progressDialog.show();

        // The dialog cannot be cancelled by the user; it is dismissed and onFinished runs on the
        // handler's thread only after the sync returns.
        new Thread(() -> {
            syncDocDirectory(context, null);
            handler.post(() -> {
                progressDialog.dismiss();
                onFinished.run();
            });
        }).start();
    }

    public static File getDocDirectory(Context context) {
        // Get the app's folder inside the user's public documents directory.
        return new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS
                ), context.getString(Strings.documentsFolderName));
    }

    /**
     * Returns null when nothing was saved or the stored string fails to parse.
     */
    public static Uri getDocDirectorySafUri(Context context) {
        try {
            String uri = PreferenceManager.getDefaultSharedPreferences(context).getString("saf_uri_key", null);
            if (uri != null)
                return Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Returns true if the argument looks like an Android content Uri.
     */
    public static boolean isSafUriString(String uriStringOrPath)
    {
        return parseContentUri(uriStringOrPath) != null;
    }

    public static Uri parseContentUri(String uriString)
    {
        if (uriString == null)
            return null;

        try
        {
            return (uriString.startsWith("content://")) ? Uri.parse(uriString) : null;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static AssetFileDescriptor getAssetFileDescriptor(Context context, Uri uri) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        String[] streamTypes = resolver.getStreamTypes(uri, "*/*");
        if (streamTypes == null || streamTypes.length < 1) {
            throw new FileNotFoundException();
        }
        return resolver.openTypedAssetFileDescriptor(uri, streamTypes[0], null);
    }

    /**
     * Returns the absolute storage path.
     */
    public static String getStorageRoot(Context context)
    {
        // Legacy storage uses the external storage root. Otherwise a saved tree URI selects the
        // public document directory, and without one the app-specific external files directory is
        // used.
        return isLegacyStorageAccess()
                ? getExternalStoragePath(context)
                : getDocDirectorySafUri(context) != null ?
                    getDocDirectory(context).getAbsolutePath()
                : getExternalFilesPath(context);
    }

    public static String getStorageDir(Context context) {
        return getStorageRoot(context);
    }

    /**
     * Returns a readable form of a SAF URI or a storage path.
     * Very useful for displaying URI's.
     */
    public static String toDisplayPath(Context context, String uriStringOrPath)
    {
        if (uriStringOrPath == null)
        {
            return null;
        }

        if (isSafUriString(uriStringOrPath)) {

            Uri contentUri = parseContentUri(uriStringOrPath);
            if (contentUri != null) {
                // For example, last segment "primary:Notes/a.txt" gives "SAF:Storage/Notes/a.txt";
                // a segment with no colon falls through to the generic authority form below.
                if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                    String docId = contentUri.getLastPathSegment();
                    int colon = docId.indexOf(':');
                    if (colon >= 0)
                        return "SAF:Storage" + "/" + docId.substring(colon + 1);
                } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                    return "SAF:Downloads" + "/" + getDisplayName(context, contentUri);
                } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                    return "SAF:Media" + "/" + getDisplayName(context, contentUri);
                } else if ("media".equalsIgnoreCase(contentUri.getAuthority())) {
                    return "SAF:Media" + "/" + getDisplayName(context, contentUri);
                }

                return "SAF:" + (contentUri.getAuthority() != null ? contentUri.getAuthority() + "/" : "/") + getDisplayName(context, contentUri);
            }
        }

        // Any string that is not a content URI, such as a plain path, is handed to UriUnescaper.
        return UriUnescaper.unescape(uriStringOrPath);
    }

    /**
     * Returns the display name for the argument SAF Uri.
     */
    public static String getDisplayName(Context context, Uri uri)
    {
        String displayName = displayNameCache.get(uri);
        if (displayName != null) // only do a lookup once
        {
            return displayName;
        }

        displayName = null;
        // Only content-scheme URIs are queried; others go straight to the path fallback.
        if (uri.getScheme().equals("content"))
        {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null))
            {
                if (cursor != null && cursor.moveToFirst())
                {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e)
            {
                // Any query failure is logged and left to the path fallback rather than passed to
                // the caller.
                Log.d("SAFFileUtils", "query exception: " + e.getMessage());
                e.printStackTrace();
            }
        }

        if (displayName == null)
        {
            // Fallback keeps the last path segment, e.g. path "/document/123" gives "123".
            displayName = uri.getPath();
            int cut = displayName.lastIndexOf('/');
            if (cut != -1)
                displayName = displayName.substring(cut + 1);
        }

        displayNameCache.put(uri, displayName);
        return displayName;
    }

    // maps a document id "root:path" to a file path: "home" roots resolve below the public
    // documents directory, all others below the external storage directory
    private static String uriToFile(Uri uri) {
        if (uri == null) return null;
        String lastSegment = uri.getLastPathSegment();
        int idx = lastSegment.indexOf(':');
        if (idx < 0) return null;
        // For example, "home:Notes/a.txt" becomes the public Documents directory plus
        // "/Notes/a.txt", while "primary:Download/x" becomes the external storage root plus
        // "/Download/x". Any root other than "home" is treated the same way.
        return ((lastSegment.substring(0, idx).equals("home")) ?
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) :
                        Environment.getExternalStorageDirectory())
                + "/" + lastSegment.substring(idx + 1);
    }

    public static String getParentDirectory(Context context, String uriStringOrPath) {
        if (uriStringOrPath == null || isSafUriString(uriStringOrPath))
            return getStorageRoot(context); // in case of null or saf return the storage root

        try {
            // For example, "/sdcard/Notes/a.txt" gives "/sdcard/Notes"; a path with no parent
            // gives a null parent, which throws and falls back to the storage root.
            return new File(uriStringOrPath).getParentFile().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return getStorageRoot(context);
        }
    }

    /**
     * Supports a file path or SAF uri
     */
    public static String getFileName(Context context, String path)
    {
        if (path == null)
            return null;

        if (isSafUriString(path))
        {
            return getDisplayName(context, parseContentUri(path));
        } else
        {
            File file = new File(path);
            return file.getName();
        }
    }

    public static boolean isLegacyStorageAccess()
    {
        // Below Android R, access always counts as legacy; from R on, the platform reports whether
        // legacy storage is still granted.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ?
                Environment.isExternalStorageLegacy()
                : true;
    }
}
