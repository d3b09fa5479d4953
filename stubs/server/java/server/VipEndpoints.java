// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/VipApi (VIP plans and their orders; an order is goods_type 4, paid at once only from a
// balance that covers it).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static server.State.now;
import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;

public class VipEndpoints {
    public static void register(StubServer s) {
        s.route("index/goods/viplist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : r.st.all("vip_plans")) out.add(pick(p, "id", "name", "description", "price", "tag"));
            return StubServer.ok(out);
        });
        s.route("index/goods/buyvip", r -> buy(r, false));
        // the new user's plan (tag 1): a user who never bought VIP (ifxin 0) pays its new_price
        s.route("index/goods/buyvip2", r -> buy(r, true));
    }

    private static StubServer.Answer buy(Req r, boolean newUserPlan) {
        JsonObject u = r.user();
        JsonObject p = r.st.byId("vip_plans", r.s("gid"));
        if (p == null || newUserPlan != (num(p, "tag") == 1)) return fail(400, "套餐不存在");
        String price = newUserPlan && num(u, "ifxin") == 0 ? str(p, "new_price") : str(p, "price");
        return OrderEndpoints.place(r, u, 4, str(p, "id"), 1, 1, new BigDecimal(price), null);
    }

    /** A paid plan: VIP (v1_time listening, v2_time courses) runs its days on from now or the current end. */
    static void grant(State st, JsonObject u, String planId) {
        long days = (long) num(st.byId("vip_plans", planId), "days");
        for (String f : new String[]{"v1_time", "v2_time"}) u.addProperty(f, Math.max(now(), (long) num(u, f)) + days * 86400);
        u.addProperty("ifxin", 1);
    }
}
