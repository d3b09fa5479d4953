// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/BuyApi (the user's bought courses, books and lectures, with study progress).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.ok;

public class BuyEndpoints {
    public static void register(StubServer s) {
        s.route("index/plan/courselist", r -> ok(bought(r, 1, "courses")));
        s.route("index/plan/userbooks", r -> ok(bought(r, 2, "audios")));
        s.route("index/plan/lecturelist", r -> ok(bought(r, 3, "lectures")));
    }

    /** Rows for the goods of goodsType the user holds a paid order for; jindu = percent of their length heard. */
    private static JsonArray bought(Req r, int goodsType, String table) {
        String uid = str(r.user(), "id");
        JsonArray out = new JsonArray();
        for (JsonObject g : r.st.all(table)) {
            if (!r.st.bought(uid, goodsType, str(g, "id"))) continue;
            JsonObject x = pick(g, "id", "thumb", "name");
            JsonObject t = r.st.byId("teachers", str(g, "teacher_id"));
            x.addProperty("teacher", t == null ? "" : str(t, "name"));
            double heard = 0, length = 0;
            if (goodsType == 1) {
                x.addProperty("descrition", str(g, "description"));
                x.addProperty("node_num", UserEndpoints.nodes(g).size());
                for (JsonObject n : UserEndpoints.nodes(g)) {
                    length += num(n, "length");
                    heard += Math.min(num(n, "length"), r.st.readTime(uid, 1, str(n, "id")));
                }
            } else {
                x.addProperty(goodsType == 2 ? "description" : "descrition", str(g, "description"));
                x.add("length", g.get("length"));
                length = num(g, "length");
                heard = Math.min(length, r.st.readTime(uid, goodsType, str(g, "id")));
            }
            x.addProperty("jindu", length == 0 ? 0 : Math.round(heard * 100 / length));
            out.add(x);
        }
        return out;
    }
}
