// Part of the stand-in for the app's backend (see StubServer): orders of courses, books and
// lectures (buy, buy to give, claim a gift, cancel, resume payment, ifbuy), the order and recharge
// lists and coupons (MyApi, CourseApi). Every order is created unpaid (status 0); paying from the
// balance pays it at once only when the balance covers it; WeChat and Alipay answers never come.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static server.State.now;
import static server.State.num;
import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

public class OrderEndpoints {
    /** Tables of goods_type 1 course, 2 book, 3 lecture, 4 VIP plan. */
    static final String[] GOODS = {null, "courses", "audios", "lectures", "vip_plans"};
    static final long GIFT_DAYS = 30;

    public static void register(StubServer s) {
        s.route("index/admin/ifbuy", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("ifbuy", r.st.bought(str(r.user(), "id"), r.i("type"), r.s("id")) ? 1 : 0);
            return ok(out);
        });
        s.route("index/goods/buygoods", r -> order(r, 1, 1));
        s.route("index/goods/zenggoods", r -> order(r, 2, r.i("amount")));
        s.route("index/goods/jix_pay", r -> {
            JsonObject o = r.st.find("orders", "orderno", r.s("orderno"));
            if (o == null || !str(o, "uid").equals(str(r.user(), "id")) || num(o, "status") != 0) return fail(400, "订单不存在或已支付");
            if (!same(num(o, "pay_true"), r.s("pay_true"))) return fail(400, "订单金额有误");
            o.addProperty("pay_type", r.i("pay_type"));
            return ok("下单成功", payInfo(r.st, str(o, "orderno"), num(o, "pay_true")));
        });
        s.route("index/goods/revokeorder", r -> {
            JsonObject o = r.st.byId("orders", r.s("order_id"));
            if (o == null || !str(o, "uid").equals(str(r.user(), "id")) || num(o, "status") != 0) return fail(400, "该订单无法取消");
            o.addProperty("status", 8);
            JsonObject c = r.st.byId("coupons", str(o, "cid"));
            if (c != null) c.addProperty("status", 0);
            return ok("订单已取消", null);
        });
        s.route("index/user/huozeng", r -> {
            String uid = str(r.user(), "id");
            JsonObject g = r.st.byId("orders", r.s("order_id"));
            if (g == null || num(g, "order_type") != 2 || num(g, "status") == 0 || num(g, "status") == 8) return fail(400, "礼物不存在");
            if (str(g, "uid").equals(uid)) return fail(400, "不能领取自己赠送的礼物");
            if (num(g, "you_time") < now()) return fail(400, "礼物已过期");
            List<JsonObject> got = r.st.where("orders", "gift_id", str(g, "id"));
            for (JsonObject o : got) if (str(o, "uid").equals(uid)) return fail(400, "您已领取过该礼物");
            if (got.size() >= num(g, "s_amount")) return fail(400, "礼物已被领完");
            JsonObject o = newOrder(r.st, uid, (int) num(g, "goods_type"), str(g, "goods_id"), 3, 1, 0);
            o.addProperty("gift_id", str(g, "id"));
            o.addProperty("status", 1);
            return ok("领取成功", null);
        });
        s.route("index/user/aorderlist", r -> {
            int type = r.i("order_type");
            JsonArray out = new JsonArray();
            for (JsonObject o : newestFirst(r.st.where("orders", "uid", str(r.user(), "id")))) {
                if (type != 0 && num(o, "order_type") != type) continue;
                JsonObject x = pick(o, "id", "orderno", "status", "goods_id", "goods_type", "order_type", "pay_true", "create_time",
                        "you_time", "s_amount");
                JsonObject goods = r.st.byId(GOODS[(int) num(o, "goods_type")], str(o, "goods_id"));
                x.addProperty("name", str(goods, "name"));
                x.addProperty("thumb", goods.has("thumb") ? str(goods, "thumb") : "media/img.png");
                x.addProperty("qrcode", num(o, "order_type") == 2 ? qrcode(r, o, goods) : "");
                out.add(x);
            }
            return ok(out);
        });
        s.route("index/user/rechargelist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : newestFirst(r.st.where("recharges", "uid", str(r.user(), "id"))))
                if (num(c, "status") == 1) out.add(pick(c, "money", "create_time"));
            return ok(out);
        });
        s.route("index/user/coupon", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.st.where("coupons", "uid", str(r.user(), "id"))) out.add(coupon(c));
            return ok(out);
        });
        s.route("index/goods/chosecoupon", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.st.where("coupons", "uid", str(r.user(), "id")))
                if (usable(c, r.i("type"), new BigDecimal(r.s("price").isEmpty() ? "0" : r.s("price")))) out.add(coupon(c));
            return ok(out);
        });
    }

    /** buygoods (orderType 1) and zenggoods (2, amount copies to give): an unpaid order, paid at once from the balance. */
    private static StubServer.Answer order(Req r, int orderType, int amount) {
        JsonObject u = r.user();
        int type = r.i("type");
        JsonObject goods = type >= 1 && type <= 3 ? r.st.byId(GOODS[type], r.s("gid")) : null;
        if (goods == null) return fail(400, "商品不存在");
        if (amount < 1) return fail(400, "数量有误");
        if (orderType == 1 && r.st.bought(str(u, "id"), type, r.s("gid"))) return fail(400, "您已购买过该商品");
        BigDecimal total = new BigDecimal(str(goods, "price")).multiply(BigDecimal.valueOf(amount));
        JsonObject c = r.s("cid").isEmpty() || r.s("cid").equals("0") ? null : r.st.byId("coupons", r.s("cid"));
        if (c != null && (!str(c, "uid").equals(str(u, "id")) || !usable(c, type, total))) return fail(400, "优惠券不可用");
        if (c != null) total = total.subtract(new BigDecimal(str(c, "money"))).max(BigDecimal.ZERO);
        if (!same(total.doubleValue(), r.s("pay_true"))) return fail(400, "订单金额有误");
        return place(r, u, type, r.s("gid"), orderType, amount, total, c);
    }

    /** Creates the order; pay_type 0 pays it from the balance (refused when short), 1/2 answer the WeChat/Alipay pay info. */
    static StubServer.Answer place(Req r, JsonObject u, int goodsType, String goodsId, int orderType, int amount, BigDecimal total,
                                   JsonObject coupon) {
        BigDecimal cash = new BigDecimal(str(u, "cash").isEmpty() ? "0" : str(u, "cash"));
        int payType = r.i("pay_type");
        if (payType == 0 && cash.compareTo(total) < 0) return fail(400, "余额不足，请充值");
        JsonObject o = newOrder(r.st, str(u, "id"), goodsType, goodsId, orderType, amount, total.doubleValue());
        o.addProperty("pay_type", payType);
        if (orderType == 2) o.addProperty("you_time", now() + GIFT_DAYS * 86400);
        if (coupon != null) {
            coupon.addProperty("status", 1);
            o.addProperty("cid", str(coupon, "id"));
        }
        if (payType != 0) return ok("下单成功", payInfo(r.st, str(o, "orderno"), total.doubleValue()));
        u.addProperty("cash", cash.subtract(total).setScale(2).toPlainString());
        o.addProperty("status", 1);
        if (goodsType == 4) VipEndpoints.grant(r.st, u, goodsId);
        return ok("支付成功", new JsonObject());
    }

    static JsonObject newOrder(State st, String uid, int goodsType, String goodsId, int orderType, int amount, double payTrue) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("goods_type", goodsType);
        o.addProperty("goods_id", goodsId);
        o.addProperty("order_type", orderType);
        o.addProperty("status", 0);
        o.addProperty("pay_true", payTrue);
        o.addProperty("create_time", now());
        o.addProperty("s_amount", amount);
        st.add("orders", o);
        o.addProperty("orderno", "SK" + now() + str(o, "id"));
        return o;
    }

    /** The pay request fields for WeChat (appid..sign) and Alipay (alipay, the order string), signed over the order. */
    static JsonObject payInfo(State st, String orderno, double amount) {
        // Unlike a real pay backend, this one makes up the prepayid from the order number rather
        // than getting it from WeChat's order API. Both signs are plain MD5 hashes of the text
        // built here, not WeChat's keyed signature over the sorted fields or Alipay's RSA
        // signature.
        JsonObject c = st.obj("config");
        JsonObject o = new JsonObject();
        o.addProperty("appid", str(c, "wx_appid"));
        o.addProperty("partnerid", str(c, "wx_mch_id"));
        o.addProperty("prepayid", "wx" + orderno);
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(now()));
        o.addProperty("sign", md5(o.toString()));
        String biz = "{\"out_trade_no\":\"" + orderno + "\",\"total_amount\":\"" + String.format("%.2f", amount) + "\"}";
        String ali = "app_id=" + str(c, "ali_appid") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&method=alipay.trade.app.pay&timestamp=" + now();
        o.addProperty("alipay", ali + "&sign=" + md5(ali));
        return o;
    }

    /** Unused, unexpired, for all goods or this goods type, and total reaches its threshold. */
    private static boolean usable(JsonObject c, int type, BigDecimal total) {
        return num(c, "status") == 0 && num(c, "e_time") > now() && (num(c, "fit_type") == 0 || num(c, "fit_type") == type)
                && total.compareTo(new BigDecimal(str(c, "c_money"))) >= 0;
    }

    private static JsonObject coupon(JsonObject c) {
        return pick(c, "id", "name", "money", "c_money", "e_time", "fit_type", "status");
    }

    private static boolean same(double amount, String sent) {
        try {
            return Math.abs(amount - Double.parseDouble(sent)) < 0.005;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "create_time")).thenComparingDouble(o -> num(o, "id")).reversed());
        return out;
    }

    /** The gift's QR code image (its content the RecvBean JSON the claimer scans), made once and served from uploads/. */
    private static String qrcode(Req r, JsonObject order, JsonObject goods) throws Exception {
        String path = "uploads/qr" + str(order, "id") + ".png";
        if (r.st.uploads.containsKey(path)) return path;
        JsonObject recv = new JsonObject();
        recv.addProperty("order_id", str(order, "id"));
        recv.addProperty("name", str(goods, "name"));
        recv.addProperty("thumb", r.base() + str(goods, "thumb"));
        BitMatrix m = new QRCodeWriter().encode(recv.toString(), BarcodeFormat.QR_CODE, 300, 300,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        r.st.uploads.put(path, out.toByteArray());
        return path;
    }

    private static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
