// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/ChargeApi (wallet top-up by WeChat or Alipay: an unpaid recharge and its pay request; as
// those payments never complete here, nothing credits the balance).
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static server.State.now;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

public class ChargeEndpoints {
    public static void register(StubServer s) {
        // type 0 WeChat (answers WxPayInfoBean), 1 Alipay (answers the order string)
        s.route("index/goods/chongzhi", r -> {
            JsonObject u = r.user();
            BigDecimal money;
            try {
                money = new BigDecimal(r.s("money"));
            } catch (NumberFormatException e) {
                money = BigDecimal.ZERO;
            }
            if (money.signum() <= 0) return fail(400, "充值金额有误");
            JsonObject c = new JsonObject();
            c.addProperty("uid", str(u, "id"));
            c.addProperty("money", money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            c.addProperty("status", 0);
            c.addProperty("pay_type", r.i("type") + 1);
            c.addProperty("create_time", now());
            r.st.add("recharges", c);
            c.addProperty("orderno", "CZ" + now() + str(c, "id"));
            JsonObject pay = OrderEndpoints.payInfo(r.st, str(c, "orderno"), money.doubleValue());
            return ok("下单成功", r.i("type") == 1 ? pay.get("alipay") : pay);
        });
    }
}
