// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/UserApi (home page). slider and xueyuan also serve LectureApi/ListenBookApi's same paths.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.State.pick;
import static server.State.str;
import static server.State.tagged;
import static server.StubServer.ok;

public class UserEndpoints {
    static final int PAGE = 3;

    public static void register(StubServer s) {
        s.route("index/Admin/slider", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : r.st.where("sliders", "page", r.s("type"))) out.add(o);
            return ok(out);
        });
        s.route("index/Admin/xueyuan", r -> ok(r.st.all("colleges")));
        s.route("index/Admin/zhibo", r -> ok(liveNotice(r.st, r.userOrNull())));
        s.route("index/Admin/audiolist", r -> {
            JsonObject u = r.userOrNull();
            JsonArray out = rows(r, "audios", r.i("tag"), "id", "thumb", "url", "name", "description", "length");
            for (var a : out) a.getAsJsonObject().addProperty("ifbuy", u != null && r.st.bought(str(u, "id"), 2, str(a.getAsJsonObject(), "id")) ? 1 : 0);
            return ok(out);
        });
        s.route("index/Admin/courselist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.st.all("courses")) if (tagged(c, r.i("tag"))) out.add(course(c));
            return ok(out);
        });
        s.route("index/Admin/lecturelist", r -> ok(rows(r, "lectures", r.i("tag"), "id", "thumb", "name", "description", "teacher",
                "price", "length", "study_num")));
        s.route("index/Admin/goods_index", r -> ok(rows(r, "goods", r.i("tag"), "id", "image", "name", "descrition", "price")));
        s.route("index/Admin/jhlist", r -> {
            JsonObject c = r.st.find("courses", "free", "1");
            JsonObject u = r.userOrNull();
            JsonObject out = pick(c, "id", "thumb", "name");
            JsonArray nodes = new JsonArray();
            for (JsonObject n : nodes(c)) {
                JsonObject x = pick(n, "id", "img", "url", "title", "length");
                x.addProperty("study_time", u == null ? 0 : r.st.readTime(str(u, "id"), 1, str(n, "id")));
                nodes.add(x);
            }
            out.add("node", nodes);
            return ok(out);
        });
        s.route("index/user/ifweidu", r -> {
            JsonObject u = r.userOrNull();
            int unread = 0;
            if (u != null) for (JsonObject m : r.st.where("messages", "uid", str(u, "id"))) if (State.num(m, "status") == 0) unread = 1;
            return ok(unread);
        });
        // The first-start pop-up: the newcomer coupon, given once to a logged-in user who holds none of its kind.
        s.route("index/admin/tanchuang", r -> {
            JsonObject out = new JsonObject();
            JsonObject u = r.userOrNull();
            JsonObject kind = r.st.find("coupon_kinds", "first", "1");
            if (u == null || kind == null) return ok(out);
            for (JsonObject c : r.st.where("coupons", "uid", str(u, "id"))) if (str(c, "kind_id").equals(str(kind, "id"))) return ok(out);
            JsonObject c = pick(kind, "name", "money", "c_money", "fit_type");
            c.addProperty("uid", str(u, "id"));
            c.addProperty("kind_id", str(kind, "id"));
            c.addProperty("e_time", State.now() + (long) State.num(kind, "term") * 86400);
            c.addProperty("status", 0);
            r.st.add("coupons", c);
            out.add("coupon", pick(kind, "name", "money", "c_money", "term"));
            return ok(out);
        });
        s.route("index/admin/pubu", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : r.st.all("courses")) {
                JsonObject x = pick(c, "id", "thumb", "name", "description", "price", "t_name", "t_desc");
                x.addProperty("type", 1);
                x.addProperty("sort", 3);
                all.add(x);
            }
            for (JsonObject a : r.st.all("audios")) {
                JsonObject x = pick(a, "id", "thumb", "name", "description", "price");
                JsonObject t = r.st.byId("teachers", str(a, "teacher_id"));
                x.addProperty("t_name", t == null ? "" : str(t, "name"));
                x.addProperty("t_desc", t == null ? "" : str(t, "description"));
                x.addProperty("type", 2);
                x.addProperty("sort", 2);
                all.add(x);
            }
            int from = Math.max(0, (r.i("p") - 1) * PAGE);
            return ok(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
        });
    }

    private static JsonArray rows(Req r, String table, int tag, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : r.st.all(table)) if (tagged(o, tag)) out.add(pick(o, fields));
        return out;
    }

    /** A course row (CourseBean) with its lesson count. */
    public static JsonObject course(JsonObject c) {
        JsonObject out = pick(c, "id", "thumb", "img", "name", "description", "t_name", "t_desc", "price", "teacher", "merits",
                "study_num", "tag");
        out.addProperty("node_num", nodes(c).size());
        return out;
    }

    /** All lesson nodes of a course, chapter by chapter. */
    public static List<JsonObject> nodes(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (var ch : course.getAsJsonArray("chapters"))
            for (var n : ch.getAsJsonObject().getAsJsonArray("node")) out.add(n.getAsJsonObject());
        return out;
    }

    /** The live notice (LiveNoticeBean), with the bookings and the host's avatar; u may be null. */
    public static JsonObject liveNotice(State st, JsonObject u) {
        JsonObject live = st.obj("live");
        JsonObject out = pick(live, "id", "name", "img", "description", "s_time", "status", "url", "icode", "user_id");
        out.addProperty("yuyue_num", st.all("live_bookings").size());
        out.addProperty("ifyuyue", u != null && st.find("live_bookings", "uid", str(u, "id")) != null ? 1 : 0);
        JsonObject host = st.byId("users", str(live, "user_id"));
        out.addProperty("user_headimg", host == null ? "" : str(host, "headimgurl"));
        return out;
    }
}
