// Part of the stand-in for the app's backend (see StubServer): one request, with its query
// parameters, the logged-in user (from the uid/token query parameters the app's
// AddTokenInterceptor adds) and multipart file parts.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final Map<String, String> q = new HashMap<>();
    /** The server's state (handlers run holding its lock). */
    public final State st;
    private final HttpExchange ex;
    private byte[] body;

    Req(HttpExchange ex, State st) {
        this.ex = ex;
        this.st = st;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null && !raw.isEmpty()) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query parameter, or null. */
    public String p(String name) {
        return q.get(name);
    }

    /** A query parameter, or "" when absent. */
    public String s(String name) {
        String v = q.get(name);
        return v == null ? "" : v;
    }

    /** A numeric query parameter, or 0 when absent or not a number. */
    public int i(String name) {
        try {
            return (int) Double.parseDouble(q.get(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** This server's own base, from the request's Host header, ending in '/'. */
    public String base() {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
    }

    /** The logged-in user, or null when no login or a stale one is given. */
    public JsonObject userOrNull() {
        JsonObject u = st.find("users", "id", s("uid"));
        return u != null && !s("token").isEmpty() && s("token").equals(st.tokens.get(s("uid"))) ? u : null;
    }

    /** The logged-in user; otherwise ends the request with 701 (no login given) or 700 (stale login). */
    public JsonObject user() {
        if (s("uid").isEmpty() || s("token").isEmpty()) throw StubServer.fail(701, "请先登录");
        JsonObject u = userOrNull();
        if (u == null) throw StubServer.fail(700, "登录已失效，请重新登录");
        return u;
    }

    /** The content of multipart part `name` (the file bytes), or null. */
    public byte[] file(String name) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] data = body();
        String text = new String(data, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            int head = text.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            if (text.substring(at, head).contains("name=\"" + name + "\"")) {
                byte[] out = new byte[next - 2 - (head + 4)];
                System.arraycopy(data, head + 4, out, 0, out.length);
                return out;
            }
            at = next;
        }
        return null;
    }

    private byte[] body() throws IOException {
        if (body == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            body = out.toByteArray();
        }
        return body;
    }
}
