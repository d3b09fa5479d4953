// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/CourseApi (course list and page, lessons, audition, college page, transcripts, shelf,
// notes and replies, listening records, history) and MyApi.getHistory. Tables: notes {uid,
// notes_id (notebook), form_type 1 lesson/2 book/3 lecture, form_id, ifopen, content}, replies
// {note_id, uid, to_uid, reply_type, content}, mycourses {uid, course_id}, trails {uid, form_id,
// name, trail_type}, records {uid, type, read_id, read_time}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.State.now;
import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Each handler registered here reads its parameters with r.s or r.i, reads or changes tables in
 * the shared State r.st, and answers with ok or fail. The catalogue routes filter course rows and
 * reshape them through UserEndpoints.course. course_line walks chapters and nodes in order,
 * counting type-1 records for each node id as study_num. It sets last_play to the flat node index
 * whose lesson trail has the latest create_time, where a tie keeps the earlier node and no trail
 * leaves 0. setrecord reuses a matching record or adds one, then overwrites read_time, while
 * settrail removes any old trail and adds one with the current time. notelist returns open notes
 * plus the caller's own, with their replies, both in reversed order; item maps form_type 1, 2 and
 * 3 to a lesson node, an audio or a lecture for wengao, setnote and MyNotesEndpoints.
 */
public class CourseEndpoints {
    public static void register(StubServer s) {
        s.route("index/Course/course_index", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : r.st.all("courses")) {
                boolean free = num(c, "price") == 0;
                if ((r.s("type_id").isEmpty() || str(c, "college_id").equals(r.s("type_id")))
                        && (r.i("type") == 0 || (r.i("type") == 2) == free)) list.add(c);
            }
            // 2 the most studied first, otherwise the newest (highest id) first
            list.sort(Comparator.comparingDouble(c -> -num(c, r.i("order") == 2 ? "study_num" : "id")));
            JsonArray out = new JsonArray();
            for (JsonObject c : list) out.add(UserEndpoints.course(c));
            return ok(out);
        });
        s.route("index/Course/course_arcitle", r -> {
            JsonObject c = r.st.byId("courses", r.s("course_id"));
            return c == null ? fail(400, "课程不存在") : ok(UserEndpoints.course(c));
        });
        s.route("index/Course/course_line", r -> {
            JsonObject c = r.st.byId("courses", r.s("course_id"));
            if (c == null) return fail(400, "课程不存在");
            JsonObject u = r.userOrNull();
            String uid = u == null ? "" : str(u, "id");
            JsonArray data = new JsonArray();
            int index = 0, lastPlay = 0;
            long lastTime = -1;
            for (var ch : c.getAsJsonArray("chapters")) {
                JsonArray nodes = new JsonArray();
                for (var e : ch.getAsJsonObject().getAsJsonArray("node")) {
                    JsonObject n = e.getAsJsonObject(), x = pick(n, "id", "img", "url", "title", "length");
                    x.addProperty("study_time", r.st.readTime(uid, 1, str(n, "id")));
                    int learners = 0;
                    for (JsonObject rec : r.st.where("records", "read_id", str(n, "id"))) if (num(rec, "type") == 1) learners++;
                    x.addProperty("study_num", learners);
                    JsonObject t = trail(r.st, uid, str(n, "id"), 1);
                    if (t != null && num(t, "create_time") > lastTime) {
                        lastTime = (long) num(t, "create_time");
                        lastPlay = index;
                    }
                    index++;
                    nodes.add(x);
                }
                JsonObject chapter = pick(ch.getAsJsonObject(), "title");
                chapter.add("node", nodes);
                data.add(chapter);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("last_play", lastPlay);
            return ok(out);
        });
        s.route("index/Course/audition", r -> {
            JsonObject c = r.st.byId("courses", r.s("course_id"));
            JsonObject n = null;
            if (c != null) for (JsonObject x : UserEndpoints.nodes(c)) if (str(x, "id").equals(r.s("node_id"))) n = x;
            if (n == null) return fail(400, "课程不存在");
            if (num(n, "audition") != 1) return fail(400, "该课程暂不支持试听");
            return ok(null);
        });
        s.route("index/admin/xueyuan_list", r -> {
            JsonArray course = new JsonArray(), audio = new JsonArray();
            for (JsonObject c : r.st.where("courses", "college_id", r.s("tid"))) course.add(UserEndpoints.course(c));
            for (JsonObject a : r.st.where("audios", "college_id", r.s("tid")))
                audio.add(pick(a, "id", "thumb", "url", "name", "description", "length"));
            JsonObject out = new JsonObject();
            out.add("course", course);
            out.add("audio", audio);
            return ok(out);
        });
        s.route("index/Course/wengao", r -> {
            JsonObject item = item(r.st, r.i("type"), r.s("id"));
            return item == null ? fail(400, "文稿不存在") : ok(str(item, "content"));
        });
        // 0 = the course is on the user's shelf already (as the app reads it)
        s.route("index/course/ifjoincourse", r -> ok(myCourse(r) != null ? 0 : 1));
        s.route("index/Course/join_mycourse", r -> {
            if (r.st.byId("courses", r.s("course_id")) == null) return fail(400, "课程不存在");
            if (myCourse(r) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", str(r.user(), "id"));
                row.addProperty("course_id", r.s("course_id"));
                r.st.add("mycourses", row);
            }
            return ok("已加入书架", null);
        });
        s.route("index/Audio/setrecord", r -> {
            String uid = str(r.user(), "id");
            JsonObject rec = null;
            for (JsonObject o : r.st.where("records", "uid", uid))
                if (num(o, "type") == r.i("type") && str(o, "read_id").equals(r.s("read_id"))) rec = o;
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("uid", uid);
                rec.addProperty("type", r.i("type"));
                rec.addProperty("read_id", r.s("read_id"));
                r.st.add("records", rec);
            }
            rec.addProperty("read_time", r.i("read_time"));
            return ok(null);
        });
        s.route("index/user/settrail", r -> {
            String uid = str(r.user(), "id");
            JsonObject old = trail(r.st, uid, r.s("id"), r.i("type"));
            if (old != null) r.st.remove("trails", old);
            JsonObject t = new JsonObject();
            t.addProperty("uid", uid);
            t.addProperty("form_id", r.s("id"));
            t.addProperty("name", r.s("name"));
            t.addProperty("trail_type", r.i("type"));
            t.addProperty("create_time", now());
            r.st.add("trails", t);
            return ok(null);
        });
        s.route("index/user/trail", r -> {
            List<JsonObject> list = r.st.where("trails", "uid", str(r.user(), "id"));
            list.sort(Comparator.comparingDouble((JsonObject t) -> -num(t, "create_time")).thenComparingDouble(t -> -num(t, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject t : list) {
                JsonObject x = pick(t, "id", "form_id", "name", "trail_type", "create_time");
                x.addProperty("user_id", str(t, "uid"));
                out.add(x);
            }
            return ok(out);
        });
        s.route("index/Course/notelist", r -> {
            JsonObject u = r.userOrNull();
            JsonArray out = new JsonArray();
            for (JsonObject n : r.st.where("notes", "form_id", r.s("form_id"))) {
                if (num(n, "form_type") != r.i("form_type")) continue;
                if (num(n, "ifopen") != 1 && (u == null || !str(n, "uid").equals(str(u, "id")))) continue;
                JsonObject x = person(r.st, n);
                x.addProperty("nid", str(n, "id"));
                JsonArray replies = new JsonArray();
                for (JsonObject rep : r.st.where("replies", "note_id", str(n, "id"))) {
                    JsonObject y = person(r.st, rep);
                    y.addProperty("rid", str(rep, "id"));
                    y.addProperty("liked_num", 0);
                    replies.add(y);
                }
                x.add("reply", newestFirst(replies));
                out.add(x);
            }
            return ok(newestFirst(out));
        });
        s.route("index/Course/setnote", r -> {
            JsonObject u = r.user();
            if (item(r.st, r.i("form_type"), r.s("form_id")) == null) return fail(400, "内容不存在");
            if (r.s("content").trim().isEmpty()) return fail(400, "请输入笔记内容");
            JsonObject n = new JsonObject();
            n.addProperty("uid", str(u, "id"));
            n.addProperty("notes_id", MyNotesEndpoints.firstBook(r.st, str(u, "id")));
            n.addProperty("form_type", r.i("form_type"));
            n.addProperty("form_id", r.s("form_id"));
            n.addProperty("ifopen", r.i("ifopen"));
            n.addProperty("content", r.s("content"));
            n.addProperty("create_time", now());
            r.st.add("notes", n);
            return ok("发表成功", null);
        });
        s.route("index/Course/setreply", r -> {
            JsonObject u = r.user();
            if (r.st.byId("notes", r.s("reply_id")) == null) return fail(400, "笔记不存在");
            if (r.s("content").trim().isEmpty()) return fail(400, "请输入回复内容");
            JsonObject rep = new JsonObject();
            rep.addProperty("note_id", r.s("reply_id"));
            rep.addProperty("uid", str(u, "id"));
            rep.addProperty("to_uid", r.s("to_uid"));
            rep.addProperty("reply_type", r.i("reply_type"));
            rep.addProperty("content", r.s("content"));
            rep.addProperty("create_time", now());
            r.st.add("replies", rep);
            return ok("回复成功", null);
        });
    }

    /** The item a note, transcript or record is about: {name, thumb, description, content}, or null. */
    static JsonObject item(State st, int type, String id) {
        if (type == 1) {
            for (JsonObject c : st.all("courses"))
                for (JsonObject n : UserEndpoints.nodes(c))
                    if (str(n, "id").equals(id)) {
                        JsonObject out = pick(n, "content");
                        out.addProperty("name", str(n, "title"));
                        out.addProperty("thumb", str(n, "img"));
                        out.addProperty("description", str(c, "name"));
                        return out;
                    }
            return null;
        }
        JsonObject o = type == 2 ? st.byId("audios", id) : type == 3 ? st.byId("lectures", id) : null;
        return o == null ? null : pick(o, "name", "thumb", "description", "content");
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    /** uid, nickname, headimgurl, content, create_time of a note or reply row. */
    private static JsonObject person(State st, JsonObject row) {
        JsonObject x = pick(row, "uid", "content", "create_time");
        JsonObject who = st.byId("users", str(row, "uid"));
        x.addProperty("nickname", who == null ? "" : str(who, "nickname"));
        x.addProperty("headimgurl", who == null ? "" : str(who, "headimgurl"));
        return x;
    }

    private static JsonObject trail(State st, String uid, String formId, int type) {
        for (JsonObject t : st.where("trails", "uid", uid))
            if (str(t, "form_id").equals(formId) && num(t, "trail_type") == type) return t;
        return null;
    }

    private static JsonObject myCourse(Req r) {
        for (JsonObject o : r.st.where("mycourses", "uid", str(r.user(), "id")))
            if (str(o, "course_id").equals(r.s("course_id"))) return o;
        return null;
    }
}
