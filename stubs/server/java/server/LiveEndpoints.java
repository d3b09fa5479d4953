// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/LiveApi.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.num;
import static server.State.now;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

public class LiveEndpoints {
    public static void register(StubServer s) {
        // the live's host gets its push address and IM group
        s.route("index/Admin/ifzhubo", r -> {
            JsonObject live = r.st.obj("live");
            boolean host = str(r.user(), "id").equals(str(live, "user_id"));
            JsonObject out = new JsonObject();
            out.addProperty("ifzhubo", host ? 1 : 0);
            out.addProperty("push_url", host ? str(live, "push_url") : "");
            out.addProperty("qid", host ? str(live, "qid") : "");
            return ok(out);
        });
        // reserve the coming live (one live at a time, one booking a user)
        s.route("index/admin/yyzhibo", r -> {
            String uid = str(r.user(), "id");
            if (num(r.st.obj("live"), "status") != 0) return fail(400, "直播已开始或已结束");
            if (r.st.find("live_bookings", "uid", uid) != null) return fail(400, "您已预约");
            JsonObject b = new JsonObject();
            b.addProperty("uid", uid);
            b.addProperty("create_time", now());
            r.st.add("live_bookings", b);
            return ok("预约成功", null);
        });
        // past lives, newest first
        s.route("index/video/video_list", r -> {
            JsonArray out = new JsonArray();
            r.st.all("live_videos").stream().sorted((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")))
                    .forEach(v -> out.add(pick(v, "title", "description", "icode", "url", "thumb", "create_time")));
            return ok(out);
        });
        // the running live's stream, IM group and the teacher's earlier messages
        s.route("index/Admin/zhiboliu", r -> {
            r.user();
            JsonObject live = r.st.obj("live");
            if (num(live, "status") != 1) return fail(400, "直播未开始");
            JsonObject out = pick(live, "qid", "url");
            JsonArray news = new JsonArray();
            for (JsonObject n : r.st.all("live_news")) news.add(n);
            out.add("news", news);
            return ok(out);
        });
    }
}
