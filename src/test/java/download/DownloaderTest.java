/*
 * Serves a 20000-byte body from a loopback HTTP server on a free port, because port 0 lets the
 * system choose one. The test downloads it into a temporary file and checks the file's size and
 * that every progress call reports the 20000 total. It also checks that the last reported count
 * equals the body length, and that an unserved path, which the server answers with 404, throws
 * IOException even with a null listener.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DownloaderTest {
    @Test
    public void downloadsIntoTheFileReportingProgressAndFailsOnAnErrorStatus() throws IOException {
        byte[] body = new byte[20000];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/src.zip", exchange -> {
            // The declared length is what the downloader should report as the total.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            File target = File.createTempFile("src", ".zip");
            List<Integer> done = new ArrayList<>();
            Downloader.download(base + "/src.zip", target, (bytes, total) -> {
                assertEquals(body.length, total);
                done.add(bytes);
            });
            assertEquals(body.length, Files.size(target.toPath()));
            // The final progress call must report every byte as received.
            assertEquals(body.length, (int) done.get(done.size() - 1));
            assertThrows(IOException.class, () -> Downloader.download(base + "/missing", target, null));
        } finally {
            // The server is stopped even when an assertion fails, so its port is freed.
            server.stop(0);
        }
    }
}
