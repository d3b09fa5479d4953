// Part of the stand-in for the app's backend (see StubServer): follows (UserApi.follow,
// followerlist), messages (xiaoxi, setxiaoxi) and another user's page (MyApi.PersonalPageInfo).
// Follows are the table follows {uid, to_uid}; a new follow leaves the followed user a message.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

public class SocialEndpoints {
    public static void register(StubServer s) {
        // to_status: 0 follow, 1 unfollow, 2 follow back, 3 cancel a mutual follow
        s.route("index/user/follow", r -> {
            JsonObject u = r.user();
            String uid = str(u, "id"), to = r.s("to_uid");
            if (r.st.byId("users", to) == null) return fail(400, "用户不存在");
            if (uid.equals(to)) return fail(400, "不能关注自己");
            int action = r.i("to_status");
            if (r.p("to_status") == null || action < 0 || action > 3) return fail(400, "参数错误");
            JsonObject f = follow(r.st, uid, to);
            if (action % 2 == 1) {
                if (f != null) r.st.remove("follows", f);
                return ok("已取消关注", new JsonArray());
            }
            if (f == null) {
                f = new JsonObject();
                f.addProperty("uid", uid);
                f.addProperty("to_uid", to);
                r.st.add("follows", f);
                JsonObject m = new JsonObject();
                m.addProperty("uid", to);
                m.addProperty("title", "新粉丝");
                m.addProperty("content", str(u, "nickname") + "关注了你");
                m.addProperty("type", 0);
                m.addProperty("status", 0);
                m.addProperty("create_time", State.now());
                r.st.add("messages", m);
            }
            return ok("关注成功", new JsonArray());
        });
        // relation_type 0: whom I follow (row 0, or 2 when mutual); 1: my fans (row 1, or 2 when mutual)
        s.route("index/user/followerlist", r -> {
            String uid = str(r.user(), "id");
            boolean fans = r.i("relation_type") == 1;
            JsonArray out = new JsonArray();
            for (JsonObject f : r.st.where("follows", fans ? "to_uid" : "uid", uid)) {
                String other = str(f, fans ? "uid" : "to_uid");
                JsonObject o = r.st.byId("users", other);
                if (o == null) continue;
                JsonObject row = pick(o, "nickname", "headimgurl");
                row.addProperty("uid", other);
                boolean mutual = fans ? follow(r.st, uid, other) != null : follow(r.st, other, uid) != null;
                row.addProperty("relation_type", mutual ? 2 : fans ? 1 : 0);
                out.add(row);
            }
            return ok(out);
        });
        s.route("index/user/xiaoxi", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : r.st.where("messages", "uid", str(r.user(), "id")))
                out.add(pick(m, "id", "title", "content", "type", "status", "create_time"));
            JsonArray newest = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) newest.add(out.get(i));
            return ok(newest);
        });
        s.route("index/user/setxiaoxi", r -> {
            JsonObject m = r.st.byId("messages", r.s("id"));
            if (m == null || !str(m, "uid").equals(str(r.user(), "id"))) return fail(400, "消息不存在");
            m.addProperty("status", 1);
            return ok("已读", null);
        });
        // relation_type: 0 none, 1 I follow them, 2 they follow me, 3 mutual
        s.route("index/user/uInfo", r -> {
            JsonObject t = r.st.byId("users", r.s("t_uid"));
            if (t == null) return fail(400, "用户不存在");
            String tid = str(t, "id");
            JsonObject me = r.userOrNull();
            JsonObject out = pick(t, "id", "headimgurl", "nickname", "voids");
            out.addProperty("introduce", str(t, "voids"));
            out.addProperty("follow_num", r.st.where("follows", "uid", tid).size());
            out.addProperty("fans_num", r.st.where("follows", "to_uid", tid).size());
            String uid = me == null ? "" : str(me, "id");
            out.addProperty("relation_type", (follow(r.st, uid, tid) != null ? 1 : 0) + (follow(r.st, tid, uid) != null ? 2 : 0));
            JsonArray notes = new JsonArray();
            for (JsonObject n : r.st.where("notes", "uid", tid)) {
                if (num(n, "ifopen") != 1) continue;
                JsonObject x = pick(n, "id", "content", "create_time");
                x.addProperty("liked_num", 0);
                notes.add(x);
            }
            out.add("note_list", notes);
            JsonArray likes = new JsonArray();
            for (JsonObject like : r.st.where("book_likes", "uid", tid)) {
                JsonObject l = r.st.byId("book_lists", str(like, "books_id"));
                if (l != null) likes.add(ListenBookEndpoints.bookList(l));
            }
            out.add("like_list", likes);
            return ok(out);
        });
    }

    static JsonObject follow(State st, String uid, String to) {
        for (JsonObject f : st.where("follows", "uid", uid)) if (str(f, "to_uid").equals(to)) return f;
        return null;
    }
}
