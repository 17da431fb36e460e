/*
 * Fetches a URL with HttpURLConnection and copies the response body into a file in chunks of up to
 * 8192 bytes. After each chunk it reports the running byte count to an optional listener.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file.
 */
public class Downloader {

    public interface ProgressListener {
        void onProgress(int done, int total);
    }

    /**
     * Streams the response body into target. total is -1 when the server sends no length. A
     * non-2xx response throws IOException.
     */
    public static void download(String url, File target, ProgressListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            // The status is checked before the output file is opened, so an error response leaves
            // target untouched.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (listener != null) {
                        // The count is cumulative: a 20000-byte body read as 8192, 8192 and 3616
                        // bytes reports 8192, 16384 and 20000, each with the same total.
                        listener.onProgress(done, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            // The outer finally disconnects even when the status check throws.
            connection.disconnect();
        }
    }
}
