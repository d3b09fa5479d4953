// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/LiveApi.
package server;

import com.google.gson.JsonObject;

import static server.State.str;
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
    }
}
