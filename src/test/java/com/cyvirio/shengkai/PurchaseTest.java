/*
 * Drives the app's purchase screens under Robolectric, one test per user job, against the shared
 * state held by StubServer. Helpers build each screen from the intent the previous one started,
 * find and click views by their visible text, and wait for replies before asserting. Assertions
 * cover both what the screens show and the server rows, which are read and changed under the state
 * object's lock. A picker screen's result is never delivered by itself: each test hands it back to
 * the caller with receiveResult. After each test the main looper is idled so clicks' posted
 * runnables run.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.BuyActivity;
import com.cyvirio.shengkai.activity.ContentActivity;
import com.cyvirio.shengkai.activity.GiveActivity;
import com.cyvirio.shengkai.activity.InviteActivity;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.activity.MainActivity;
import com.cyvirio.shengkai.activity.MyCouponActivity;
import com.cyvirio.shengkai.activity.MyOrderActivity;
import com.cyvirio.shengkai.activity.MyQrCodeActivity;
import com.cyvirio.shengkai.activity.MyWalletActivity;
import com.cyvirio.shengkai.activity.RecvDialog;
import com.cyvirio.shengkai.activity.RecvDialog2;
import com.cyvirio.shengkai.activity.RedPacketDialog;
import com.cyvirio.shengkai.activity.VipActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.BookDetailBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.MyOrderBean;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.State;
import server.StubServer;
import server.UserEndpoints;

/** The purchase jobs: checkout, VIP, wallet, coupons, orders, giving and claiming gifts, the bought tab. */
@Config(qualifiers = "w360dp-h1200dp")
public class PurchaseTest extends AppTest {

    /** Runs what the last clicks queued (ButterKnife re-enables clicks by a posted runnable). */
    @After
    public void settle() {
        // idle() runs only tasks already due on the main looper; delayed ones wait for later(..).
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers shared by the purchase tests ----

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before anything is looked up.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // An always-true condition makes waitFor return at its first check; every action in this
        // file ends with such a call to let queued work land before the caller looks.
        waitFor(() -> true);
        return a;
    }

    /** The screen the activity started last, opened as the user sees it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The shadow keeps started intents in a queue and this call removes the oldest, so a
        // second call returns the following intent or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // The started intent itself is reused, so its extras reach the new screen exactly as the
        // app sent them.
        return open(cls, i);
    }

    /** All visible texts under v, joined by "|". */
    static String shown(View v) {
        // Texts are joined in depth-first child order, each followed by "|". A row showing a title
        // and then a price gives e.g. "年卡|¥298.00|", so tests can match adjacent views with one
        // substring.
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, even children that are themselves
        // visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and checkboxes are TextViews, so their labels are collected too.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible view under root showing exactly text. */
    static TextView find(View root, String text) {
        // Depth-first, and the first match in child order wins; hidden subtrees are never
        // searched, so a hidden label with the same text cannot be clicked by mistake.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text, compared character by character regardless of spans:
        // "使用" does not match "已使用".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static void click(View root, String text) {
        TextView t = find(root, text);
        // On failure the message lists everything visible under root, which shows what the screen
        // held instead.
        assertNotNull("no " + text + " in " + shown(root), t);
        t.performClick();
        waitFor(() -> true);
    }

    /** The row of the list showing text. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView has children only for rows that are bound, so only rows that fit on
        // screen can be found; the tall screen set in @Config leaves room for more of them.
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + shown(list));
    }

    static void waitText(View v, String text) {
        // Waits for a substring anywhere under v, so text split over adjacent views can be awaited
        // with the "|" joiner.
        waitFor(() -> shown(v).contains(text));
    }

    static void toast(String text) {
        // Only the latest toast counts: an earlier toast with the same text in the same test would
        // satisfy this at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void later(long ms) {
        // idleFor moves the looper's clock forward by ms and runs tasks that fall due in that
        // span, e.g. runnables posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        waitFor(() -> true);
    }

    static JsonObject row(String table, String id) {
        // These reads synchronize on the state object, the same monitor the tests hold when they
        // change rows directly. The tests treat the returned objects as the stored rows: paidGift
        // and ordersByTab change or watch them to change the server's data.
        synchronized (StubServer.state()) {
            return StubServer.state().byId(table, id);
        }
    }

    static List<JsonObject> orders(String uid) {
        synchronized (StubServer.state()) {
            return StubServer.state().where("orders", "uid", uid);
        }
    }

    static List<JsonObject> all(String table) {
        synchronized (StubServer.state()) {
            return StubServer.state().all(table);
        }
    }

    /** As the course and book pages hand it to the checkout. */
    static CourseBean course(String id) {
        // The course row is passed through UserEndpoints.course first, giving the JSON the course
        // page receives, and only then mapped by Gson.
        return new Gson().fromJson(UserEndpoints.course(row("courses", id)), CourseBean.class);
    }

    static BookDetailBean book(String id) {
        // Audio rows map directly onto BookDetailBean, with no reshaping.
        return new Gson().fromJson(row("audios", id), BookDetailBean.class);
    }

    /** A gift of the course by the logged-in user, ordered unpaid by the app's call and marked paid here (test code). */
    static MyOrderBean paidGift(String courseId) {
        // The stored price is a string; e.g. "59.00" parses to 59.0, which is sent as the amount.
        double price = Double.parseDouble(State.str(row("courses", courseId), "price"));
        // The order is made through the app's own API, so the server creates the row exactly as a
        // real gift purchase would.
        assertEquals(200, await(RetrofitUtils.getHttpService(CourseApi.class).zenggoods(courseId, 1, "0", 1, price, 1)).code);
        // The newest order is taken as the last in the list, relying on rows being appended as
        // they are added.
        List<JsonObject> mine = orders(MyApp.getLoginInfo().id);
        synchronized (StubServer.state()) {
            // Status 1 is written straight into the stored row, standing in for the payment step.
            mine.get(mine.size() - 1).addProperty("status", 1);
        }
        // The first entry of list 2 is returned, which is the gift just marked when it is the
        // user's only such order.
        return await(RetrofitUtils.getHttpService(MyApi.class).getOrderList(2)).info.get(0);
    }

    static MainActivity main(int tab) {
        // Tab index 1 is the bought tab and 2 the Me tab in the tests below.
        MainActivity m = open(MainActivity.class, new Intent());
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        waitFor(() -> true);
        return m;
    }

    static void selectTab(Activity a, int id, int index) {
        ((TabLayout) a.findViewById(id)).getTabAt(index).select();
        waitFor(() -> true);
    }

    // ---- the jobs ----

    /** Buy a course: a coupon brings 59.00 within the 50.00 balance, balance pay, then the order list. */
    @Test
    public void buyCourseWithCouponFromBalance() {
        login("13800000001");
        paidUser1();
        // started(..) runs BuyActivity's own start method, so the intent carries the course bean
        // as the course page would pass it.
        BuyActivity buy = open(BuyActivity.class, started(h -> BuyActivity.start(h, 1, course("2"), 1)));
        // The seeded balance of 50.00 is shown as too low for the course, which costs 59.00.
        waitText(buy.findViewById(R.id.buy_yue), "¥50.00（余额不足）");
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_charge_btn).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.buy_count).getVisibility());

        buy.findViewById(R.id.buy_select_coupon).performClick();
        MyCouponActivity pick = next(buy, MyCouponActivity.class);
        RecyclerView list = pick.findViewById(R.id.coupon_list);
        waitText(list, "新人券");
        assertTrue(shown(list).contains("课程券"));
        row(list, "新人券").performClick();
        // receiveResult finds the request code by matching pickIntent against the intent buy
        // started, then passes on the picker's result code and data.
        shadowOf(buy).receiveResult(pickIntent(buy), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(() -> true);
        // The 10.00 coupon brings 59.00 down to 49.00, within the balance, so the charge button
        // hides.
        assertEquals("¥-10.00", ((TextView) buy.findViewById(R.id.buy_coupon_money)).getText().toString());
        assertEquals("¥49.00", ((TextView) buy.findViewById(R.id.buy_pay)).getText().toString());
        assertEquals(View.GONE, buy.findViewById(R.id.buy_charge_btn).getVisibility());

        buy.findViewById(R.id.buy_submit).performClick();
        toast("支付成功！");
        MyOrderActivity orders = next(buy, MyOrderActivity.class);
        assertTrue(buy.isFinishing());
        waitText(orders.findViewById(R.id.order_list), "论语精读");
        // 50.00 − 49.00 leaves 1.00, and coupon 1 is marked status 1.
        assertEquals("1.00", State.str(row("users", "1"), "cash"));
        assertEquals(1, State.num(row("coupons", "1"), "status"), 0);
        synchronized (StubServer.state()) {
            assertTrue(StubServer.state().bought("1", 1, "2"));
        }
    }

    /** Give two copies of a book by Alipay: only book coupons are offered, the order stays unpaid, the gift tab opens. */
    @Test
    public void giveBookByAlipayStaysUnpaid() {
        login("13800000001");
        paidUser1();
        BuyActivity buy = open(BuyActivity.class, started(h -> BuyActivity.start(h, 2, book("2"), 2)));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_count).getVisibility());
        // After the add button the count is two, and the pay shows 2 × 19.90 = 39.80.
        buy.findViewById(R.id.count_add).performClick();
        waitText(buy.findViewById(R.id.buy_pay), "¥39.80");

        buy.findViewById(R.id.buy_select_coupon).performClick();
        MyCouponActivity pick = next(buy, MyCouponActivity.class);
        RecyclerView list = pick.findViewById(R.id.coupon_list);
        waitText(list, "听书券");
        // On a book purchase the picker leaves course coupons out.
        assertFalse(shown(list).contains("课程券"));
        row(list, "听书券").performClick();
        shadowOf(buy).receiveResult(pickIntent(buy), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The book coupon takes 3.00 off: 39.80 − 3.00 = 36.80.
        waitText(buy.findViewById(R.id.buy_pay), "¥36.80");

        buy.findViewById(R.id.buy_paytype_ali).performClick();
        // Choosing Alipay clears the balance checkbox; only one pay type stays checked.
        assertFalse(((android.widget.CheckBox) buy.findViewById(R.id.buy_paytype_yue)).isChecked());
        buy.findViewById(R.id.buy_submit).performClick();
        // Alipay answers not paid here, so the order keeps status 0 and the balance stays 50.00.
        toast("支付失败！");
        Intent orders = shadowOf(buy).getNextStartedActivity();
        // Tab 3 is the gift tab of the order list.
        assertEquals(3, orders.getIntExtra(MyOrderActivity.TAB_INDEX, -1));
        JsonObject o = orders("1").get(orders("1").size() - 1);
        assertEquals(0, State.num(o, "status"), 0);
        assertEquals(2, State.num(o, "order_type"), 0);
        assertEquals(2, State.num(o, "s_amount"), 0);
        assertEquals(36.8, State.num(o, "pay_true"), 0.001);
        assertEquals("50.00", State.str(row("users", "1"), "cash"));
    }

    /** VIP from the bought tab's banner: plans with the new-user price, agreements, paid from the balance. */
    @Test
    public void buyVipNewUserPlanFromBalance() {
        login("13800000001");
        paidUser1();
        MainActivity m = main(1);
        // The banner appears only once its data has loaded, so the test waits for it before
        // clicking.
        waitFor(() -> m.findViewById(R.id.vip_view).getVisibility() == View.VISIBLE);
        m.findViewById(R.id.vip_view).performClick();
        VipActivity vip = next(m, VipActivity.class);
        RecyclerView list = vip.findViewById(R.id.vip_list);
        waitText(list, "年卡|¥298.00");
        assertTrue(shown(list).contains("新人月卡|¥6.00"));
        assertEquals("学员小明", ((TextView) vip.findViewById(R.id.vip_nick)).getText().toString());

        vip.findViewById(R.id.vip_fwgz).performClick();
        ContentActivity rules = next(vip, ContentActivity.class);
        // The page title arrives asynchronously, so it is awaited rather than read.
        waitFor(() -> "VIP服务规则".equals(String.valueOf(rules.getSupportActionBar().getTitle())));
        vip.findViewById(R.id.vip_lxby).performClick();
        ContentActivity monthly = next(vip, ContentActivity.class);
        waitFor(() -> "连续包月协议".equals(String.valueOf(monthly.getSupportActionBar().getTitle())));

        vip.findViewById(R.id.vip_submit).performClick();
        // The submit shows a pay sheet as a dialog; its pay button sends the order.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.dialog_pay).performClick();
        waitFor(vip::isFinishing);
        assertEquals(0, shadowOf(vip).getNextStartedActivity().getIntExtra(MyOrderActivity.TAB_INDEX, -1));
        JsonObject u = row("users", "1");
        // The 6.00 new-user monthly plan comes off the balance: 50.00 − 6.00 = 44.00, and ifxin
        // becomes 1.
        assertEquals("44.00", State.str(u, "cash"));
        assertTrue(VipActivity.validVip((long) State.num(u, "v1_time")));
        assertEquals(1, State.num(u, "ifxin"), 0);
    }

    /** Top up: no pay method picked is refused; WeChat ends at the SDK's request, Alipay answers not paid; nothing is credited. */
    @Test
    public void topUpByWeChatOrAlipayNeverCredits() {
        login("13800000001");
        paidUser1();
        MainActivity m = main(2);
        m.findViewById(R.id.me_myaccount).performClick();
        MyWalletActivity wallet = next(m, MyWalletActivity.class);
        waitText(wallet.findViewById(R.id.tv_yue), "50.00");
        wallet.findViewById(R.id.charge_btn).performClick();
        // A top-up with no pay method checked is refused before any request.
        toast("未选择支付方式！");

        RecyclerView amounts = wallet.findViewById(R.id.charge_list);
        // The amount row shows its value as "88.0", while the stored recharge reads "88.00".
        row(amounts, "88.0").performClick();
        wallet.findViewById(R.id.wx_pay_checkbox).performClick();
        wallet.findViewById(R.id.charge_btn).performClick();
        // The WeChat path records a recharge and then stops at the SDK's request, so the test
        // waits for the row instead of a toast.
        waitFor(() -> !all("recharges").isEmpty());
        wallet.findViewById(R.id.ali_pay_checkbox).performClick();
        wallet.findViewById(R.id.charge_btn).performClick();
        toast("支付失败！");

        List<JsonObject> charges = all("recharges");
        // Each of the two attempts leaves its own unpaid recharge, and neither is credited.
        assertEquals(2, charges.size());
        for (JsonObject c : charges) {
            assertEquals("88.00", State.str(c, "money"));
            assertEquals(0, State.num(c, "status"), 0);
        }
        assertEquals("50.00", State.str(row("users", "1"), "cash"));
        wallet.onBackPressed();
        // Leaving the wallet sets no result for the caller.
        assertNull(shadowOf(wallet).getResultIntent());
    }

    /** My coupons from the Me tab: each with its amount, threshold, scope; nothing to pick. */
    @Test
    public void myCoupons() {
        login("13800000001");
        synchronized (StubServer.state()) {
            // Coupon 2 is marked used before the list loads, so its row shows "已使用".
            StubServer.state().byId("coupons", "2").addProperty("status", 1);
        }
        MainActivity m = main(2);
        m.findViewById(R.id.me_mycoupon).performClick();
        MyCouponActivity coupons = next(m, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        waitText(list, "听书券");
        assertEquals(View.GONE, coupons.findViewById(R.id.no_coupon).getVisibility());
        View first = row(list, "新人券");
        assertTrue(shown(first).contains("满50.00可用|"));
        assertTrue(shown(first).contains("全场通用"));
        assertTrue(shown(row(list, "课程券")).contains("已使用"));
        // "使用|" would also match "已使用|", so this one check shows the unused row has neither a use
        // button nor a used mark.
        assertFalse(shown(first).contains("使用|"));
        // Opened from the Me tab rather than the checkout, rows take no clicks.
        assertFalse(first.hasOnClickListeners());
    }

    /** My orders: bought, unpaid with resume payment (WeChat ends at the request), recharges, the mall's list. */
    @Test
    public void ordersByTab() {
        login("13800000001");
        paidUser1();
        CourseApi api = RetrofitUtils.getHttpService(CourseApi.class);
        // An unpaid order for course 2 at 59.0 is created through the app's API, giving the list a
        // row to resume.
        assertEquals(200, await(api.buygoods("2", "0", 1, 59.0, 1)).code);
        synchronized (StubServer.state()) {
            // A paid recharge is added straight to the state so the recharge tab has a row.
            JsonObject c = new JsonObject();
            c.addProperty("uid", "1");
            c.addProperty("money", "88.00");
            c.addProperty("status", 1);
            c.addProperty("create_time", 1700000500);
            StubServer.state().add("recharges", c);
        }
        MainActivity m = main(2);
        m.findViewById(R.id.me_myorder).performClick();
        MyOrderActivity orders = next(m, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.order_list);
        waitText(list, "论语精读");
        assertTrue(shown(list).contains("高效管理十讲"));
        View unpaid = row(list, "论语精读");
        assertTrue(shown(unpaid).contains("取消订单"));
        click(unpaid, "继续支付");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The resume sheet starts with WeChat checked.
        assertTrue(((android.widget.CheckBox) sheet.findViewById(R.id.dialog_paytype_wx)).isChecked());
        sheet.findViewById(R.id.dialog_pay).performClick();
        // The order is taken by position 3 in user 1's orders; the wait below succeeds once the
        // resume request writes pay_type 1 into it.
        JsonObject o = orders("1").get(3);
        waitFor(() -> State.num(o, "pay_type") == 1);
        assertEquals(0, State.num(o, "status"), 0);
        // cancelled meanwhile, the order is refused and the payment fails with a message
        synchronized (StubServer.state()) {
            // Status 8 is written directly, so the next resume attempt is refused by the server.
            o.addProperty("status", 8);
        }
        click(unpaid, "继续支付");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay).performClick();
        toast("支付失败！");

        // Tab 4 lists recharges; the inserted 88.00 shows as "¥88.00".
        selectTab(orders, R.id.order_tab, 4);
        waitText(list, "¥88.00");
        orders.findViewById(R.id.shop_order_btn).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    /** Give: a paid gift order offers 赠送, which opens the card with the item and the QR code to claim it. */
    @Test
    public void giftCard() {
        login("13800000001");
        MyOrderBean gift = paidGift("2");
        // Tab 3 lists gift orders; the paid gift offers 赠送.
        MyOrderActivity orders = open(MyOrderActivity.class, started(h -> MyOrderActivity.start(h, 3)));
        RecyclerView list = orders.findViewById(R.id.order_list);
        waitText(list, "论语精读");
        assertTrue(shown(list).contains("到期"));
        click(row(list, "论语精读"), "赠送");
        Intent i = shadowOf(orders).getNextStartedActivity();
        // The QR code URL travels to the give page under the extra key "IMAGEsdf".
        assertEquals(gift.qrcode, i.getStringExtra("IMAGEsdf"));
        GiveActivity give = open(GiveActivity.class, i);
        waitText(give.findViewById(R.id.give_tv2), "赠送课程");
        assertEquals("论语精读", ((TextView) give.findViewById(R.id.give_title)).getText().toString());
        assertEquals("¥59.00", ((TextView) give.findViewById(R.id.give_info2)).getText().toString());
        assertEquals("学员小明", ((TextView) give.findViewById(R.id.give_nick)).getText().toString());
    }

    /** Receive: the other user picks the card's QR code from a picture, claims the gift and finds it among received gifts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void claimGiftScannedFromPicture() throws Exception {
        // Native graphics (set on this test) gives bitmaps real pixels, so the QR picture
        // downloaded below can be decoded.
        login("13800000001");
        MyOrderBean gift = paidGift("2");
        File png = File.createTempFile("gift", ".png");
        // The card's QR code is fetched from its URL and written to a temporary PNG that the
        // picker will hand back.
        try (InputStream in = new URL(gift.qrcode).openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }

        // The second user logs in, so the gift is claimed by someone other than its giver.
        login("13800000002");
        MainActivity m = main(2);
        m.findViewById(R.id.me_qr_scan).performClick();
        Intent scan = shadowOf(m).getNextStartedActivity();
        MyQrCodeActivity qr = open(MyQrCodeActivity.class, scan);
        qr.findViewById(R.id.qr_xiangce_btn).performClick();
        Intent pickImage = shadowOf(qr).getNextStartedActivity();
        // The image picker's answer is faked with the file's Uri, as a gallery would return it.
        shadowOf(qr).receiveResult(pickImage, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(qr::isFinishing);
        // The scanner's result is handed back to the main screen, which then shows the claim
        // dialog.
        shadowOf(m).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecvDialog);
        Dialog recv = ShadowDialog.getLatestDialog();
        assertEquals("论语精读", ((TextView) recv.findViewById(R.id.recv_dlg_title)).getText().toString());
        recv.findViewById(R.id.recv_dlg_btn).performClick();
        // Claiming replaces the first dialog with RecvDialog2, whose button opens the order list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecvDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.recv_dlg_btn).performClick();
        MyOrderActivity orders = next(m, MyOrderActivity.class);
        // Tab 2 lists received gifts, where the row is marked 获赠.
        selectTab(orders, R.id.order_tab, 2);
        RecyclerView list = orders.findViewById(R.id.order_list);
        waitText(list, "论语精读");
        assertTrue(shown(row(list, "论语精读")).contains("获赠"));
        synchronized (StubServer.state()) {
            // After the claim, user 2 owns course 2.
            assertTrue(StubServer.state().bought("2", 1, "2"));
        }
    }

    /** After login the main screen shows the newcomer coupon once, to a user without it, who then holds it. */
    @Test
    public void newUserCouponOnMain() {
        // Before login the newcomer query returns no coupon.
        assertNull(await(RetrofitUtils.getHttpService(UserApi.class).first()).info.coupon);
        login("13800000002");
        open(MainActivity.class, new Intent());
        // The red packet dialog appears only after the main screen's own query, so the test waits
        // for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        Dialog red = ShadowDialog.getLatestDialog();
        assertEquals("新人券", ((TextView) red.findViewById(R.id.red_name)).getText().toString());
        assertEquals("10.00元", ((TextView) red.findViewById(R.id.red_money)).getText().toString());
        assertEquals("满50.00元使用，有效期30天", ((TextView) red.findViewById(R.id.red_desc)).getText().toString());
        red.findViewById(R.id.red_dlg_ok).performClick();
        assertFalse(red.isShowing());
        synchronized (StubServer.state()) {
            // Closing the dialog leaves user 2 holding a coupon of kind 1.
            assertEquals("1", State.str(StubServer.state().find("coupons", "uid", "2"), "kind_id"));
        }
        // A second query finds nothing: the coupon is offered only once, and user 1, who already
        // holds one, is not offered it either.
        assertNull(await(RetrofitUtils.getHttpService(UserApi.class).first()).info.coupon);
        login("13800000001");
        assertNull(await(RetrofitUtils.getHttpService(UserApi.class).first()).info.coupon);
    }

    /** The invite poster: saved to the pictures, shared to WeChat as far as the SDK's request. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void invitePoster() {
        login("13800000001");
        MainActivity m = main(2);
        waitText(m.findViewById(R.id.me_nick), "学员小明");
        m.findViewById(R.id.me_recommend).performClick();
        InviteActivity invite = next(m, InviteActivity.class);
        assertEquals("邀请好友", invite.getSupportActionBar().getTitle().toString());
        invite.findViewById(R.id.share_xiangce).performClick();
        // Saving to pictures ends in a success toast.
        toast("保存成功 ！");
        invite.findViewById(R.id.share_wx).performClick();
        invite.findViewById(R.id.share_pyq).performClick();
        // The two share buttons stop at the SDK's request and leave the page open.
        assertFalse(invite.isFinishing());
        // a poster that cannot be copied (not laid out) is not saved
        waitFor(() -> true);
        // A zero-size layout leaves nothing to copy, so the next save reports failure.
        invite.findViewById(R.id.screen_shot).layout(0, 0, 0, 0);
        invite.findViewById(R.id.share_xiangce).performClick();
        toast("保存失败 ！");
    }

    /** The bought tab: courses with lessons and progress, books and lectures, each opening its page. */
    @Test
    public void boughtTab() {
        login("13800000001");
        paidUser1();
        MainActivity m = main(1);
        RecyclerView list = m.findViewById(R.id.buy_list);
        waitText(list, "高效管理十讲");
        View course = row(list, "高效管理十讲");
        // A course row joins the lesson count, progress and its action, e.g. "共3讲|已学28%|学习|".
        assertTrue(shown(course).contains("共3讲|已学28%|学习|"));
        selectTab(m, R.id.buy_tabs, 1);
        waitText(list, "被讨厌的勇气");
        View book = row(list, "被讨厌的勇气");
        assertTrue(shown(book).contains("25分00秒|已学50%|"));
        click(book, "播放");
        assertEquals(ListenBookDetail.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        selectTab(m, R.id.buy_tabs, 2);
        waitText(list, "管理者的一天");
        click(row(list, "管理者的一天"), "播放");
        // The lecture page is compared by its class name as a string.
        assertEquals("com.cyvirio.shengkai.activity.LectureDetailActivity", shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- small glue ----

    /** The intent a screen's static start(..) sends (the calling page stands aside). */
    static Intent started(java.util.function.Consumer<Activity> start) {
        // A plain activity serves as the host the start method is called on, so the intent can be
        // read back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    static Intent pickIntent(Activity buy) {
        // Only the target class matters for matching the request in receiveResult, since intents
        // match without comparing extras.
        return new Intent(buy, MyCouponActivity.class);
    }
}
