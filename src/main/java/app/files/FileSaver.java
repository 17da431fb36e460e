/*
 * Writes editor text back to where it came from. Paths recognised as storage-framework URI strings
 * go through SafFileUtils with a parsed content Uri, and any other path is written as a disk file
 * in the platform default charset. Failures reach the caller as IOException.
 */
package app.files;

import android.content.Context;
import android.net.Uri;

import com.velraria.SafFileUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class FileSaver {

    public static void writeFile(String content,String path) throws IOException
    {
        // Commons IO replaces the file's whole content and creates missing parent directories.
        FileUtils.writeStringToFile(new File(path), content, Charset.defaultCharset());
    }

    public static void save(Context ctx, String content, String path) throws IOException
    {
        if(SafFileUtils.isSafUriString(path)){
            saveToUri(ctx,content,path);
        }else{
            writeFile(content,path);
        }
    }

    public static void saveToUri(Context ctx, String content, String path) throws IOException
    {
        Uri fileUri = SafFileUtils.parseContentUri(path);
        SafFileUtils.writeText(ctx,content,fileUri);
    }
}
