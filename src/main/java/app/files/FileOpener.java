/*
 * Loads a text file into a new editor tab. A storage-framework URI string is read through
 * SafFileUtils, and a plain disk path is read through a FileInputStream decoded with the platform
 * default charset. openOrFocus first scans the open tabs for a document with the same path and
 * calls open only when none matches. After the tab opens, the file tree's current directory
 * follows the file's parent, and the menu is refreshed.
 */
package app.files;

import android.widget.Toast;

import app.shell.EditorActivity;
import app.shell.StringIds;
import app.menu.EditorDocument;

import com.velraria.SafFileUtils;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class FileOpener {

    public static void open(String path, EditorActivity activity) {
        String fileName = SafFileUtils.getFileName(activity, path);
        String content = "";
        try {
            if (SafFileUtils.isSafUriString(path)) {
                content = SafFileUtils.readTextFromPath(activity, path);
            } else {
                content = readFile(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reading fails, the tab still opens with the exception message as its text, and a
            // short toast reports the error.
            content = e.getMessage();
            Toast.makeText(
                    activity,
                    activity.getString(StringIds.fileOpenError),
                    Toast.LENGTH_SHORT
            )
                    .show();
        }

        activity.tabManager.openTab(fileName, content, path, 0, 0, true);
        // The directory follows the file only while the tree is visible; a null File from
        // getFileForPath sets the directory to null.
        if (activity.isFileTreeVisible()) {
            File file = activity.getFileForPath(path);
            activity.setCurrentDirectory(file == null ? null:file.getParent());
        }
        activity.refreshMenu();
    }

    /**
     * opens the disk file in a new tab or if it is opened then moves to that tab
     * @param path The disk path to open or focus
     * @param activity The instance of the editor activity
     */
    public static void openOrFocus(String path,EditorActivity activity){
        int tabCount = activity.tabManager.tabLayout.getTabCount();
        // Tabs whose document is null are skipped, and paths must match as exact strings, so two
        // spellings of one file open two tabs.
        for(int i=0;i<tabCount;++i){
            EditorDocument doc = activity.tabManager.getTab(i);
            if(doc != null) {
                String docPath = doc.getPath();
                if(path.equals(docPath)){
                    activity.tabManager.selectTab(i);
                    return;
                }
            }
        }
        open(path,activity);
    }

    private static String readStream(InputStream fis) throws IOException
    {
        return IOUtils.toString(fis, Charset.defaultCharset());
    }

    public static String readFile(String path) throws IOException
    {
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);
        // The finally block closes the stream whether reading succeeds or throws; an IOException
        // still reaches the caller.
        try {
            return readStream(fis);
        } finally {
            fis.close();
        }
    }
}
