/*
 * Stands in for the Eclipse JDT language server (normally launched as
 * languageserver/plugins/org.eclipse.equinox.launcher_...jar), which can't be had here.
 * A small JSON-RPC 2.0 server over stdin/stdout: diagnostics from the JDK compiler,
 * completion/hover from reflection on the running JDK, and "Import 'X' (pkg)" code actions.
 */
package stubs.languageserver;

import com.google.gson.*;
import java.io.*;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.tools.*;

public final class Main {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PUBLIC_TYPE = Pattern.compile("\\bpublic\\s+(?:(?:final|abstract|sealed|non-sealed|strictfp)\\s+)*(?:class|interface|enum|record|@interface)\\s+([A-Za-z_$][\\w$]*)");
    private static final Pattern PACKAGE = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)\\s*;");
    private static final Pattern MISSING = Pattern.compile("symbol:\\s+(?:class|variable)\\s+([A-Z][\\w$]*)");

    private final OutputStream out;
    private final Map<String, String> docs = new ConcurrentHashMap<>();
    private final Map<String, Long> stamps = new ConcurrentHashMap<>();
    private final Set<String> folders = new CopyOnWriteArraySet<>();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(daemon("ls-requests"));
    private final ScheduledExecutorService compiler = Executors.newSingleThreadScheduledExecutor(daemon("ls-compile"));
    private Path classOut;

    private Main(OutputStream out) { this.out = out; }

    public static void main(String[] args) throws IOException {
        OutputStream raw = new FileOutputStream(FileDescriptor.out);
        System.setOut(System.err); // stdout belongs to the protocol
        System.err.println("language server stub started with " + String.join(" ", args));
        Main m = new Main(raw);
        m.status("Init...");
        JdkIndex.warmUp();
        m.status("Main thread launched");
        m.run(new BufferedInputStream(System.in));
        System.exit(0);
    }

    private static ThreadFactory daemon(String name) {
        return r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; };
    }

    // ---------------------------------------------------------------- transport

    private void run(InputStream in) throws IOException {
        JsonObject msg;
        while ((msg = read(in)) != null) {
            try { handle(msg); } catch (RuntimeException e) { e.printStackTrace(); }
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        int length = -1;
        while (true) {
            String line = readLine(in);
            if (line == null) return null;
            if (line.isEmpty()) { if (length >= 0) break; continue; }
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length"))
                length = Integer.parseInt(line.substring(colon + 1).trim());
        }
        byte[] body = in.readNBytes(length);
        if (body.length < length) return null;
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            System.err.println("bad message: " + e);
            return new JsonObject();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') buf.write(b);
        if (b == -1 && buf.size() == 0) return null;
        String s = buf.toString(StandardCharsets.US_ASCII);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private synchronized void send(JsonObject msg) {
        JsonObject full = obj("jsonrpc", "2.0");
        msg.entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
        byte[] body = GSON.toJson(full).getBytes(StandardCharsets.UTF_8);
        try {
            out.write(("Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        } catch (IOException e) {
            System.err.println("write failed: " + e);
            System.exit(1);
        }
    }

    /** Builds a JSON object from key/value pairs (values: JsonElement, String, Number, Boolean, List, null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private void notify(String method, JsonElement params) { send(obj("method", method, "params", params)); }

    /**
     * Only "Starting" status notifications are ever sent; Eclipse JDT LS follows them with a
     * "Started" status once it is ready, and this stub never sends one.
     */
    private void status(String message) { notify("language/status", obj("type", "Starting", "message", message)); }

    private void respond(JsonElement id, JsonElement result) { send(obj("id", id, "result", result)); }

    private void error(JsonElement id, int code, String message) { send(obj("id", id, "error", obj("code", code, "message", message))); }

    private static String key(JsonElement id) {
        return id != null && id.isJsonPrimitive() ? id.getAsString() : String.valueOf(id);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(JsonObject msg) {
        String method = msg.has("method") ? msg.get("method").getAsString() : null;
        JsonElement id = msg.get("id");
        JsonObject p = msg.has("params") && msg.get("params").isJsonObject() ? msg.getAsJsonObject("params") : new JsonObject();
        if (method == null) return; // a response to something we never asked
        if (id == null || id.isJsonNull()) { notification(method, p); return; }
        switch (method) {
            case "initialize" -> { respond(id, initialize(p)); return; }
            case "shutdown" -> { respond(id, JsonNull.INSTANCE); return; }
            default -> { }
        }
        String key = key(id);
        pending.add(key);
        worker.execute(() -> {
            if (!pending.contains(key)) return; // cancelled while queued
            JsonElement result;
            try {
                result = request(method, p);
            } catch (UnsupportedOperationException e) {
                if (pending.remove(key)) error(id, -32601, "Method not found: " + method);
                return;
            } catch (RuntimeException | LinkageError e) {
                e.printStackTrace();
                if (pending.remove(key)) error(id, -32603, String.valueOf(e));
                return;
            }
            if (pending.remove(key)) respond(id, result);
        });
    }

    private void notification(String method, JsonObject p) {
        switch (method) {
            case "textDocument/didOpen", "textDocument/didChange" -> {
                String uri = p.getAsJsonObject("textDocument").get("uri").getAsString();
                String text;
                if (method.endsWith("didOpen")) text = p.getAsJsonObject("textDocument").get("text").getAsString();
                else {
                    JsonArray changes = p.getAsJsonArray("contentChanges");
                    if (changes == null || changes.size() == 0) return;
                    // Only the last content change is kept, and it is taken as the whole document
                    // text with any range ignored; JDT LS applies incremental range edits.
                    text = changes.get(changes.size() - 1).getAsJsonObject().get("text").getAsString();
                }
                docs.put(uri, text);
                scheduleCompile(uri, method.endsWith("didOpen") ? 0 : 200);
            }
            case "textDocument/didClose" -> {
                String uri = p.getAsJsonObject("textDocument").get("uri").getAsString();
                docs.remove(uri);
                stamps.remove(uri);
                compiler.execute(() -> publish(uri, new JsonArray()));
            }
            case "workspace/didChangeWorkspaceFolders" -> {
                JsonObject ev = p.getAsJsonObject("event");
                for (JsonElement f : ev.getAsJsonArray("removed")) folders.remove(toPath(f.getAsJsonObject().get("uri").getAsString()));
                for (JsonElement f : ev.getAsJsonArray("added")) folders.add(toPath(f.getAsJsonObject().get("uri").getAsString()));
            }
            case "$/cancelRequest" -> pending.remove(key(p.get("id")));
            case "exit" -> System.exit(0);
            default -> { } // initialized, didSave, didChangeConfiguration, ...
        }
    }

    private JsonObject initialize(JsonObject p) {
        for (String k : new String[] {"rootUri", "rootPath"}) {
            if (p.has(k) && !p.get(k).isJsonNull()) { folders.add(toPath(p.get(k).getAsString())); break; }
        }
        if (p.has("workspaceFolders") && p.get("workspaceFolders").isJsonArray())
            for (JsonElement f : p.getAsJsonArray("workspaceFolders")) folders.add(toPath(f.getAsJsonObject().get("uri").getAsString()));
        // Only completion and hover are advertised, whereas JDT LS also advertises text sync,
        // definition, references, formatting, code actions and more.
        return obj("capabilities", obj("completionProvider", obj("triggerCharacters", List.of(".")), "hoverProvider", true));
    }

    private JsonElement request(String method, JsonObject p) {
        // Any request outside textDocument/, and any textDocument method other than completion,
        // hover and codeAction, gets Method not found; JDT LS also serves definition, references,
        // rename, formatting and others.
        if (!method.startsWith("textDocument/") || !p.has("textDocument")) throw new UnsupportedOperationException(method);
        String uri = p.getAsJsonObject("textDocument").get("uri").getAsString();
        String text = docs.getOrDefault(uri, "");
        return switch (method) {
            case "textDocument/completion" -> {
                JsonObject pos = p.getAsJsonObject("position");
                yield new Assist(text).completion(pos.get("line").getAsInt(), pos.get("character").getAsInt());
            }
            case "textDocument/hover" -> {
                JsonObject pos = p.getAsJsonObject("position");
                yield new Assist(text).hover(pos.get("line").getAsInt(), pos.get("character").getAsInt());
            }
            case "textDocument/codeAction" -> codeActions(uri, text, p);
            default -> throw new UnsupportedOperationException(method);
        };
    }

    static String toPath(String uri) {
        try {
            return uri.startsWith("file:") ? Paths.get(URI.create(uri)).toString() : uri;
        } catch (RuntimeException e) {
            return uri.replaceFirst("^file://", "");
        }
    }

    // ---------------------------------------------------------------- diagnostics

    private void scheduleCompile(String uri, long delayMs) {
        long stamp = stamps.merge(uri, 1L, Long::sum);
        compiler.schedule(() -> {
            String text = docs.get(uri);
            if (text == null || !Objects.equals(stamps.get(uri), stamp)) return; // superseded
            try {
                JsonArray diags = compile(uri, text);
                if (Objects.equals(stamps.get(uri), stamp)) publish(uri, diags);
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private void publish(String uri, JsonArray diags) {
        notify("textDocument/publishDiagnostics", obj("uri", uri, "diagnostics", diags));
    }

    private List<String> sourcePath() {
        List<String> out = new ArrayList<>();
        for (String f : folders) {
            // Source roots are guessed from fixed subfolders of each workspace folder. JDT LS
            // instead imports Maven, Gradle or Eclipse project files and builds a classpath that
            // includes dependency jars, none of which are on the path here.
            for (String sub : new String[] {"", "src/main/java", "app/src/main/java", "src"}) {
                Path d = Paths.get(f, sub);
                if (Files.isDirectory(d) && !out.contains(d.toString())) out.add(d.toString());
            }
        }
        return out;
    }

    /**
     * Diagnostics come from javac run on this one file. Their messages and codes are javac's
     * (compiler.err keys), not the Eclipse compiler's numeric problem IDs, and errors in other
     * files are never reported, unlike JDT LS, which reports them across the project.
     */
    private JsonArray compile(String uri, String text) throws IOException {
        JsonArray result = new JsonArray();
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        if (javac == null) { System.err.println("no system Java compiler (running on a JRE?)"); return result; }
        if (classOut == null) {
            Path dir = classOut = Files.createTempDirectory("ls-classes");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try (var walk = Files.walk(dir)) { walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); } catch (IOException ignored) { }
            }));
        }
        Matcher pm = PUBLIC_TYPE.matcher(Assist.mask(text)), pk = PACKAGE.matcher(Assist.mask(text));
        String name = pm.find() ? pm.group(1) : Paths.get(toPath(uri)).getFileName().toString().replaceFirst("\\.java$", "");
        String pkg = pk.find() ? pk.group(1).replace('.', '/') + "/" : "";
        JavaFileObject src = new SimpleJavaFileObject(URI.create("string:///" + pkg + name + ".java"), JavaFileObject.Kind.SOURCE) {
            @Override public CharSequence getCharContent(boolean ignoreEncodingErrors) { return text; }
        };
        List<String> opts = new ArrayList<>(List.of("-proc:none", "-implicit:none", "-g:none", "-encoding", "UTF-8", "-d", classOut.toString()));
        List<String> sp = sourcePath();
        if (!sp.isEmpty()) { opts.add("-sourcepath"); opts.add(String.join(File.pathSeparator, sp)); }
        DiagnosticCollector<JavaFileObject> collector = new DiagnosticCollector<>();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(collector, Locale.ENGLISH, StandardCharsets.UTF_8)) {
            javac.getTask(new StringWriter(), fm, collector, opts, null, List.of(src)).call();
        }
        for (Diagnostic<? extends JavaFileObject> d : collector.getDiagnostics()) {
            if (d.getSource() != src || d.getKind() == Diagnostic.Kind.NOTE || d.getKind() == Diagnostic.Kind.OTHER) continue;
            long start = d.getStartPosition() >= 0 ? d.getStartPosition() : d.getPosition();
            long end = d.getEndPosition() >= start ? d.getEndPosition() : start;
            JsonObject at = obj("line", Math.max(0, d.getLineNumber() - 1), "character", Math.max(0, d.getColumnNumber() - 1));
            JsonObject range = start >= 0 ? obj("start", position(text, (int) start), "end", position(text, (int) end)) : obj("start", at, "end", at);
            result.add(obj("range", range, "severity", d.getKind() == Diagnostic.Kind.ERROR ? 1 : 2, "code", d.getCode(),
                    "source", "Java", "message", d.getMessage(Locale.ENGLISH)));
        }
        return result;
    }

    private static JsonObject position(String text, int offset) {
        offset = Math.min(offset, text.length());
        int line = 0, lineStart = 0;
        for (int i = 0; i < offset; i++) if (text.charAt(i) == '\n') { line++; lineStart = i + 1; }
        return obj("line", line, "character", offset - lineStart);
    }

    // ---------------------------------------------------------------- code actions

    private JsonArray codeActions(String uri, String text, JsonObject p) {
        JsonArray actions = new JsonArray();
        JsonObject ctx = p.getAsJsonObject("context");
        JsonArray diags = ctx == null || !ctx.has("diagnostics") ? new JsonArray() : ctx.getAsJsonArray("diagnostics");
        Matcher pk = PACKAGE.matcher(Assist.mask(text));
        int line = pk.find() ? (int) text.substring(0, pk.end()).chars().filter(c -> c == '\n').count() + 1 : 0;
        Set<String> done = new HashSet<>();
        for (int i = 0; i < diags.size(); i++) {
            String name = missingClass(diags.get(i).getAsJsonObject(), text);
            if (name == null) continue;
            // Import fixes draw only on JDK classes; JDT LS also proposes types from project
            // sources and libraries, and offers many quick fixes besides imports.
            for (String fqn : JdkIndex.named(name)) {
                if (!done.add(i + fqn) || Pattern.compile("(?m)^\\s*import\\s+" + Pattern.quote(fqn) + "\\s*;").matcher(text).find()) continue;
                JsonObject pos = obj("line", line, "character", 0);
                JsonObject edit = obj("range", obj("start", pos, "end", pos), "newText", "import " + fqn + ";\n");
                actions.add(obj("title", "Import '" + name + "' (" + fqn.substring(0, fqn.lastIndexOf('.')) + ")",
                        "command", "java.apply.workspaceEdit/" + i, "arguments", List.of(obj("changes", obj(uri, List.of(edit))))));
            }
        }
        return actions;
    }

    /** The simple name of the class a "cannot find symbol" diagnostic complains about, or null. */
    private static String missingClass(JsonObject diag, String text) {
        String message = diag.has("message") ? diag.get("message").getAsString() : "";
        String code = diag.has("code") && diag.get("code").isJsonPrimitive() ? diag.get("code").getAsString() : "";
        Matcher m = MISSING.matcher(message);
        if (m.find()) return m.group(1);
        if (!code.startsWith("compiler.err.cant.resolve") && !message.startsWith("cannot find symbol")) return null;
        try { // fall back to the identifier covered by the diagnostic's range
            JsonObject start = diag.getAsJsonObject("range").getAsJsonObject("start");
            int off = Assist.offset(text, start.get("line").getAsInt(), start.get("character").getAsInt()), end = off;
            while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) end++;
            String word = text.substring(off, end);
            return !word.isEmpty() && Character.isUpperCase(word.charAt(0)) ? word : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
