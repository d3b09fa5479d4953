// Stands in for the app's backend (which does not exist here): a small HTTP server on the JDK's
// com.sun.net.httpserver answering the app's index/... endpoints in the Result envelope
// {"code":..,"message":..,"info":..} from in-memory state seeded from stubs/server/seed.json,
// and serving the small files in stubs/server/media/ itself.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** Folder holding seed.json and media/; the system property shengkai.server.dir overrides it. */
    public static final File DIR = new File(System.getProperty("shengkai.server.dir", "stubs/server"));
    /** One class per app API interface, each with static void register(StubServer); absent ones are skipped. */
    private static final String[] ENDPOINTS = {"User", "My", "Login", "Buy", "Live", "Course", "Lecture",
            "ListenBook", "Vip", "Charge", "MyNotes", "StudyPlan", "Order", "Social"};
    private static StubServer current;

    public interface Handler {
        Answer handle(Req r) throws Exception;
    }

    /** The envelope; thrown (see Req.user) it ends the request with itself as the answer. */
    public static class Answer extends RuntimeException {
        final int code;
        final String message;
        final Object info;

        Answer(int code, String message, Object info) {
            super(message, null, false, false);
            this.code = code;
            this.message = message;
            this.info = info;
        }
    }

    public static Answer ok(Object info) {
        return new Answer(200, "成功", info);
    }

    public static Answer ok(String message, Object info) {
        return new Answer(200, message, info);
    }

    public static Answer fail(int code, String message) {
        return new Answer(code, message, null);
    }

    public final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    private StubServer(int port) throws Exception {
        state = new State(new File(DIR, "seed.json"));
        for (String name : ENDPOINTS) {
            try {
                Class.forName("server." + name + "Endpoints").getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that API's endpoints are not written yet
            }
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Path as the app's API interface writes it (no leading '/', any case; fixed query part dropped). */
    public void route(String path, Handler h) {
        routes.put(path.replaceFirst("\\?.*", "").toLowerCase(), h);
    }

    /** Starts a fresh server (state re-seeded) on port (0 = any free one); returns the actual port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        current = new StubServer(port);
        return current.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current.pool.shutdownNow();
        }
        current = null;
    }

    /** The running server's state, for tests (lock it while changing it: synchronized (state()) {...}). */
    public static State state() {
        return current.state;
    }

    public static String baseUrl() {
        return "http://localhost:" + current.http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8989);
        System.out.println("stand-in server on http://localhost:" + port + "/ (pid " + ProcessHandle.current().pid() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("media/") && !path.contains("..")) {
                File f = new File(DIR, path);
                send(ex, f.isFile() ? 200 : 404, type(path), f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
                return;
            }
            if (path.startsWith("uploads/")) {
                byte[] data;
                synchronized (state) {
                    data = state.uploads.get(path);
                }
                send(ex, data != null ? 200 : 404, "image/jpeg", data != null ? data : new byte[0]);
                return;
            }
            Req r = new Req(ex, state);
            Handler h = routes.get(path.toLowerCase());
            Answer a;
            if (h == null) {
                System.err.println("stand-in server: no endpoint " + path);
                a = fail(404, "no endpoint " + path);
            } else {
                synchronized (state) {
                    try {
                        a = h.handle(r);
                    } catch (Answer thrown) {
                        a = thrown;
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", a.code);
            out.addProperty("message", a.message);
            out.add("info", absolute(gson.toJsonTree(a.info), r.base()));
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Copies the answer, turning the seed's relative media/ and uploads/ paths into URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("media/") || s.startsWith("uploads/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    private static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".wav")) return "audio/wav";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
