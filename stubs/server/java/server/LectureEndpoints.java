// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/LectureApi (lecture home and a lecture's page). Its slider and ifbuy are served by
// UserEndpoints and OrderEndpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

public class LectureEndpoints {
    public static void register(StubServer s) {
        // recommended lectures: the most studied first
        s.route("index/lecture/lecture_tui", r -> {
            JsonArray out = new JsonArray();
            r.st.all("lectures").stream().sorted((a, b) -> Double.compare(num(b, "study_num"), num(a, "study_num")))
                    .forEach(l -> out.add(pick(l, "id", "thumb", "name", "description", "teacher", "price", "length", "study_num")));
            return ok(out);
        });
        // the lecture's details with the user's own progress (seconds watched, percent as a string)
        s.route("index/lecture/lecture_article", r -> {
            JsonObject l = r.st.byId("lectures", r.s("lecture_id"));
            if (l == null) return fail(400, "讲座不存在");
            JsonObject u = r.userOrNull();
            int seen = u == null ? 0 : Math.min((int) num(l, "length"), r.st.readTime(str(u, "id"), 3, str(l, "id")));
            JsonObject out = pick(l, "id", "img", "thumb", "name", "url", "merits", "price", "des", "length", "description",
                    "content", "study_num");
            // the video only for a buyer
            if (u == null || !r.st.bought(str(u, "id"), 3, str(l, "id"))) out.addProperty("url", "");
            out.addProperty("study_time", seen);
            out.addProperty("jindu", String.valueOf(num(l, "length") == 0 ? 0 : Math.round(seen * 100 / num(l, "length"))));
            return ok(out);
        });
    }
}
