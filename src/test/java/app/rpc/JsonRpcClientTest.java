/*
 * Tests how the JSON-RPC client reads framed messages from a server process. Peer acts as that
 * process: the test writes frames into its stdout pipe, and its stdin discards everything. The
 * first test checks that frames with an extra Content-Type header still reach the notification
 * handler, in order. The second checks that an error reply carrying a request's id removes that
 * request from the pending listeners. Both tests poll with waitFor instead of asserting right
 * after send, because send returns as soon as the bytes are in the pipe, before the client has
 * read them.
 */
package app.rpc;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.obvenix.jvdroid.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonRpcClientTest {
    @Test
    public void framesWithAContentTypeHeaderAreRead() throws IOException {
        Peer peer = new Peer();
        List<String> methods = new CopyOnWriteArrayList<>();
        // The handler records only method names, in the order they arrive.
        new JsonRpcClient(peer, (method, params) -> methods.add(method));
        String contentType = "Content-Type: application/vscode-jsonrpc; charset=utf-8\r\n";
        peer.send("{\"method\":\"first\"}", contentType);
        peer.send("{\"method\":\"second\"}", contentType);
        AppRunner.waitFor(() -> methods.size() == 2);
        // Both messages arrive, and in the order they were sent.
        assertEquals(List.of("first", "second"), methods);
    }

    @Test
    public void anErrorReplyEndsItsRequest() throws IOException {
        Peer peer = new Peer();
        JsonRpcClient client = new JsonRpcClient(peer, (method, params) -> {});
        // The returned id is used to address the reply.
        RequestId request = client.send("textDocument/hover", "{}", result -> {});
        // Empty extra headers give a frame with only Content-Length before the blank line.
        peer.send("{\"id\":\"" + request.id + "\",\"error\":{\"code\":-32603,\"message\":\"failed\"}}", "");
        // The test passes once no listener is still pending for the request.
        AppRunner.waitFor(client.pendingListeners::isEmpty);
    }

    /**
     * A server process whose replies the test writes.
     */
    private static class Peer extends Process {
        private final PipedOutputStream replies = new PipedOutputStream();
        /**
         * Connected to replies, so whatever send writes becomes the process's stdout.
         */
        private final PipedInputStream stdout = new PipedInputStream(replies);

        Peer() throws IOException {
        }

        void send(String body, String moreHeaders) throws IOException {
            // For example, the body {"method":"first"} is 18 bytes, so the frame is
            // "Content-Length: 18\r\n", then any extra headers, then "\r\n", then the body.
            replies.write(("Content-Length: " + body.getBytes().length + "\r\n" + moreHeaders + "\r\n" + body).getBytes());
            replies.flush();
        }

        @Override
        public OutputStream getOutputStream() {
            // Everything the client writes to the server is discarded.
            return OutputStream.nullOutputStream();
        }

        @Override
        public InputStream getInputStream() {
            return stdout;
        }

        @Override
        public InputStream getErrorStream() {
            return InputStream.nullInputStream();
        }

        @Override
        public int waitFor() {
            // Reports the process as already exited with status 0, without blocking.
            return 0;
        }

        @Override
        public int exitValue() {
            return 0;
        }

        @Override
        public void destroy() {
        }
    }
}
