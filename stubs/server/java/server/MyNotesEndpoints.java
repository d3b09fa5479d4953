// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/MyNotesApi: the user's notebooks (table notebooks {uid, title, description}) and the notes
// in them (table notes, written by CourseApi.setnote into the user's first notebook).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Notebook and note routes go through own(), which returns null for a row whose uid is not the
 * logged-in user's, so a foreign id fails like a missing one. Deleting a notebook removes its
 * notes first. notelist fills each note from CourseEndpoints.item, and firstBook creates a default
 * notebook when the user has none.
 */
public class MyNotesEndpoints {
    public static void register(StubServer s) {
        s.route("index/user/notesl", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : r.st.where("notebooks", "uid", str(r.user(), "id"))) out.add(pick(b, "id", "title", "description"));
            return ok(out);
        });
        s.route("index/user/addnotes", r -> {
            JsonObject u = r.user();
            if (r.s("title").trim().isEmpty()) return fail(400, "请输入笔记本名称");
            book(r.st, str(u, "id"), r.s("title"), r.s("desc"));
            return ok("添加成功", new JsonArray());
        });
        s.route("index/user/editnotes", r -> {
            JsonObject b = own(r, "notebooks", r.s("id"));
            if (b == null) return fail(400, "笔记本不存在");
            if (r.s("title").trim().isEmpty()) return fail(400, "请输入笔记本名称");
            b.addProperty("title", r.s("title"));
            b.addProperty("description", r.s("desc"));
            return ok("修改成功", new JsonArray());
        });
        s.route("index/user/delnotes", r -> {
            JsonObject b = own(r, "notebooks", r.s("id"));
            if (b == null) return fail(400, "笔记本不存在");
            for (JsonObject n : r.st.where("notes", "notes_id", str(b, "id"))) r.st.remove("notes", n);
            r.st.remove("notebooks", b);
            return ok("删除成功", null);
        });
        s.route("index/user/notelist", r -> {
            JsonObject b = own(r, "notebooks", r.s("notes_id"));
            if (b == null) return fail(400, "笔记本不存在");
            JsonArray out = new JsonArray();
            for (JsonObject n : r.st.where("notes", "notes_id", str(b, "id"))) {
                JsonObject x = pick(n, "id", "notes_id", "content", "create_time");
                x.addProperty("cid", str(n, "form_id"));
                JsonObject item = CourseEndpoints.item(r.st, (int) State.num(n, "form_type"), str(n, "form_id"));
                if (item != null) for (String f : new String[]{"name", "thumb", "description"}) x.addProperty(f, str(item, f));
                out.add(x);
            }
            return ok(out);
        });
        s.route("index/user/tonotes", r -> {
            JsonObject n = own(r, "notes", r.s("note_id")), b = own(r, "notebooks", r.s("notes_id"));
            if (n == null || b == null) return fail(400, "笔记或笔记本不存在");
            n.addProperty("notes_id", str(b, "id"));
            return ok("移动成功", new JsonArray());
        });
    }

    /** The id of the user's first notebook, made when the user has none. */
    static String firstBook(State st, String uid) {
        JsonObject b = st.find("notebooks", "uid", uid);
        return str(b != null ? b : book(st, uid, "默认笔记本", ""), "id");
    }

    private static JsonObject book(State st, String uid, String title, String desc) {
        JsonObject b = new JsonObject();
        b.addProperty("uid", uid);
        b.addProperty("title", title);
        b.addProperty("description", desc);
        return st.add("notebooks", b);
    }

    /** Row id of table if it is the logged-in user's, else null. */
    private static JsonObject own(Req r, String table, String id) {
        JsonObject o = r.st.byId(table, id);
        return o != null && str(o, "uid").equals(str(r.user(), "id")) ? o : null;
    }
}
