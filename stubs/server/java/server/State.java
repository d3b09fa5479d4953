// Part of the stand-in for the app's backend (see StubServer): its in-memory state. The seed file
// gives one JSON object whose arrays are the tables (users, courses, orders...) and whose objects
// are singletons (config, live); logins, SMS codes and uploads live beside it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    public final JsonObject db;
    /** uid → the one valid token; a new login, a password or phone change replaces or drops it. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone → the last SMS code sent to it. */
    public final Map<String, String> codes = new HashMap<>();
    /** "uploads/<n>.jpg" → bytes. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(File seed) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A singleton object of the seed (config, live). */
    public JsonObject obj(String key) {
        return db.getAsJsonObject(key);
    }

    /** The rows of a table; an absent table is created empty. */
    public List<JsonObject> all(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        return out;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (str(o, field).equals(value)) out.add(o);
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /** Adds a row, giving it the next numeric id when it has none; returns it. */
    public JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject o : all(table)) max = Math.max(max, (long) num(o, "id"));
            row.addProperty("id", String.valueOf(max + 1));
        }
        db.getAsJsonArray(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return db.getAsJsonArray(table).remove(row);
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the given fields of o (absent ones left out). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o.has(f)) out.add(f, o.get(f).deepCopy());
        return out;
    }

    /** Whether the row's "tags" array holds tag (home lists select rows this way). */
    public static boolean tagged(JsonObject o, int tag) {
        if (o.has("tags")) for (JsonElement e : o.getAsJsonArray("tags")) if (e.getAsInt() == tag) return true;
        return false;
    }

    /** Sends an SMS code: no gateway here, so it is kept for the phone and written to the log. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stand-in server: SMS code for " + phone + ": " + code);
        return code;
    }

    /** Whether code is the one last sent to phone; a right code is used up. */
    public boolean useCode(String phone, String code) {
        boolean right = !code.isEmpty() && code.equals(codes.get(phone));
        if (right) codes.remove(phone);
        return right;
    }

    /** Logs the user in with a new token, making any older one stale. */
    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(str(user, "id"), token);
        return token;
    }

    /** Whether the user holds a paid order for it (goods_type 1 course, 2 book, 3 lecture; bought or received). */
    public boolean bought(String uid, int goodsType, String goodsId) {
        for (JsonObject o : where("orders", "uid", uid)) {
            int status = (int) num(o, "status");
            if (num(o, "goods_type") == goodsType && str(o, "goods_id").equals(goodsId)
                    && num(o, "order_type") != 2 && status != 0 && status != 8) return true;
        }
        return false;
    }

    /** Seconds the user has listened to / watched item readId (type 1 course node, 2 book, 3 lecture). */
    public int readTime(String uid, int type, String readId) {
        for (JsonObject o : where("records", "uid", uid))
            if (num(o, "type") == type && str(o, "read_id").equals(readId)) return (int) num(o, "read_time");
        return 0;
    }
}
