/*
 * Speaks JSON-RPC 2.0 to a child process over its standard streams, framing each message with a
 * Content-Length header. send writes each request and, when a result listener is given, stores it
 * in pendingListeners under a random id. A background thread reads framed messages from stdout,
 * and dispatch hands notifications to the NotificationListener and results to the matching pending
 * listener, which it then removes. A second thread copies stderr lines to the error log. With a
 * null process no thread starts and writer stays null.
 */
package app.rpc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.shell.Logger;

import org.json.JSONObject;

public class JsonRpcClient {
    private final Process process;
    private final NotificationListener listener;
    // Written by the callers' threads and read by the reader thread.
    Map<String, ResultListener> pendingListeners = new ConcurrentHashMap<>();
    private BufferedOutputStream writer;
    private final Random random = new Random();

    public JsonRpcClient(Process process, NotificationListener listener) {
        this.process = process;
        this.listener = listener;
        startReaders();
    }

    private void startReaders() {
        // Without a process writer stays null, so a later send fails inside its try and returns
        // null.
        if (process == null) {
            return;
        }
        writer = new BufferedOutputStream(getProcess().getOutputStream());
        InputStream is = process.getInputStream();
        // Reading runs on its own thread so the constructor returns at once; listeners are
        // therefore called on that thread, not on the caller's.
        new Thread(() -> readMessages(is)).start();

        InputStream err = process.getErrorStream();
        // Draining stderr separately keeps the child's error output flowing while stdout is being
        // read.
        new Thread(() -> {
            BufferedReader br = new BufferedReader(new InputStreamReader(err));
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    Logger.error("MyJsonRpcClient", line);
                }
                err.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void readMessages(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);

        try {
            // Each pass reads one message: the first header line, the remaining header lines up to
            // the blank line, then exactly the declared number of body bytes.
            while (true) {
                String line = "";
                int symbol;
                // Bytes are read one at a time up to and including the newline and cast to char,
                // so header text is read as single-byte characters.
                while ((symbol = bis.read()) != -1) {
                    line += (char) symbol;
                    if ((char) symbol == '\n')
                        break;
                }
                // An empty line, from end of stream or a bare CRLF, ends the reading loop.
                line = line.replace("\r\n", "");

                if ("".equals(line)) {
                    break;
                }
                Logger.debug("MyJsonRpcClient", line);

                // substring(16) skips the 16 characters of "Content-Length: ", so "Content-Length:
                // 42" gives 42; any other first header makes parseInt throw, which ends the thread
                // through the catch.
                int messageLength = Integer.parseInt(line.substring(16, line.length()));
                // Skips the rest of the header, such as a Content-Type line, up to the blank line.
                String header = "";
                // header holds only the current line and is reset after each newline, so the loop
                // stops once a line is exactly CRLF.
                while ((symbol = bis.read()) != -1 && !(header += (char) symbol).equals("\r\n")) {
                    if (header.endsWith("\n"))
                        header = "";
                }

                byte[] message = new byte[messageLength];
                int bytesRead = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // A single read may return fewer bytes than asked for, so reading repeats until
                // the declared count has been copied into baos.
                while (bytesRead < messageLength) {
                    int count = bis.read(message, 0, messageLength - bytesRead);
                    baos.write(message, 0, count);
                    bytesRead += count;
                }
                // toString decodes with the default charset, and Content-Length counts bytes, so
                // multibyte characters yield fewer chars than messageLength, which is the case
                // logged below.
                String body = baos.toString();

                // Warn when the decoded message is shorter than the declared length
                if (body.length() < messageLength) {
                    Logger.error("MyJsonRpcClient", "BIG PROBLEM: messageLength=" + body.length());
                }
                dispatch(body);
                Logger.debug("MyJsonRpcClient", body);
            }
            Logger.debug("MyJsonRpcClient", "Stopping server");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids are random non-negative ints in text form, from 0 to Integer.MAX_VALUE - 1.
     */
    private String nextId() {
        return String.valueOf(random.nextInt(Integer.MAX_VALUE));
    }

    private void dispatch(String message) {
        try {
            JSONObject msg = new JSONObject(message);

            // A message with a method goes to the listener; Android's org.json getString coerces a
            // params object to its JSON text.
            if (msg.has("method")) {
                String methodName = msg.getString("method");
                String params = msg.has("params") ? msg.getString("params") : null;

                listener.onNotification(methodName, params);
            }
            // The result listener runs on the reader thread, and its entry is removed only after
            // onResult returns; an unknown id throws into the catch below.
            if (msg.has("result")) {
                String id = msg.getString("id");
                ResultListener res = pendingListeners.get(id);

                if (res == null) {
                    throw new Exception("No listener for " + id + " found!");
                }

                res.onResult(msg.getString("result"));
                pendingListeners.remove(id);
            }
            // An error reply ends its request too; the listeners take results only, so the
            // error is logged.
            if (msg.has("error")) {
                pendingListeners.remove(msg.getString("id"));
                Logger.error("MyJsonRpcClient", "error: " + msg.getString("error"));
            }
        } catch (Exception e) {
            // Any parse or lookup failure is logged here, and the reader loop carries on with the
            // next message.
            Logger.error("MyJsonRpcClient", "problem with: " + message);
            Logger.error("MyJsonRpcClient", "trace: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public Process getProcess() {
        return process;
    }

    /**
     * Sends a message by writing it to the process output stream.
     *
     * @param method         Method to executed
     * @param paramsObject   JSON string with parameters for method
     * @param resultListener async. listener for result processing
     */
    public RequestId send(String method, String paramsObject, ResultListener resultListener) {
        try {
            JSONObject obj = new JSONObject();

            String id = null;
            if (resultListener != null) {
                id = nextId();
                pendingListeners.put(id, resultListener);
                obj.put("id", id);
            }

            obj.put("jsonrpc", "2.0");
            obj.put("method", method);

            // paramsObject must be the text of a JSON object; anything else throws, and the catch
            // returns null.
            obj.put("params", new JSONObject(paramsObject));

            //composing body
            String body = obj.toString();
            // Content-Length is the body's byte count in the default charset, not its character
            // count, followed by the blank CRLF line that ends the header.
            String res = String.format("Content-Length: %d\r\n" +
                            "Content-Type: application/vscode-jsonrpc;charset=utf8\r\n\r\n" +
                            "%s",
                    body.getBytes().length, body);
            writer.write(res.getBytes());
            Logger.debug("MyJsonRpcClient", "writed value:\n\n" + res + "\n\n");
            // BufferedOutputStream keeps bytes until flushed, so without this the process might
            // never receive the request.
            writer.flush();
            // A call without a listener carries no id, so null is returned for it.
            return id != null ? new RequestId(id) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * After removal, a later reply with this id finds no listener and dispatch logs it as an
     * error.
     */
    protected void removePending(String id) {
        pendingListeners.remove(id);
    }

    public interface NotificationListener {
        void onNotification(String method, String params);
    }

    public interface ResultListener {
        void onResult(String res);
    }

}
