/*
 * Tests the server and screen rules that purchases depend on: balance checks in checkout and VIP,
 * coupon thresholds and quantity changes, order cancelling and gift claiming. Each test mixes UI
 * clicks on real activities with direct Retrofit calls whose results are awaited, then checks
 * server State rows. The helpers come from PurchaseTest, and the tall screen qualifier lets lists
 * lay out more rows for lookups by text.
 */
package com.cyvirio.shengkai;

import static com.cyvirio.shengkai.PurchaseTest.book;
import static com.cyvirio.shengkai.PurchaseTest.click;
import static com.cyvirio.shengkai.PurchaseTest.course;
import static com.cyvirio.shengkai.PurchaseTest.find;
import static com.cyvirio.shengkai.PurchaseTest.later;
import static com.cyvirio.shengkai.PurchaseTest.next;
import static com.cyvirio.shengkai.PurchaseTest.open;
import static com.cyvirio.shengkai.PurchaseTest.orders;
import static com.cyvirio.shengkai.PurchaseTest.paidGift;
import static com.cyvirio.shengkai.PurchaseTest.pickIntent;
import static com.cyvirio.shengkai.PurchaseTest.row;
import static com.cyvirio.shengkai.PurchaseTest.shown;
import static com.cyvirio.shengkai.PurchaseTest.started;
import static com.cyvirio.shengkai.PurchaseTest.toast;
import static com.cyvirio.shengkai.PurchaseTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.BuyActivity;
import com.cyvirio.shengkai.activity.MyCouponActivity;
import com.cyvirio.shengkai.activity.MyOrderActivity;
import com.cyvirio.shengkai.activity.VipActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.MyOrderBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/** The rules the purchase jobs rest on: balance, coupon thresholds, cancelling, claiming gifts. */
@Config(qualifiers = "w360dp-h1200dp")
public class PurchaseRulesTest extends AppTest {

    @After
    public void settle() {
        // Runs any tasks still posted on the main looper, such as toasts or delayed refreshes,
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A balance below the total refuses balance pay: checkout stops before ordering, the server refuses VIP. */
    @Test
    public void balanceTooLowRefusesBalancePay() {
        login("13800000001");
        paidUser1();
        BuyActivity buy = open(BuyActivity.class, started(h -> BuyActivity.start(h, 1, course("2"), 1)));
        // The balance label reads 余额不足 once loaded; submitting then stops with a toast instead of
        // placing an order.
        waitText(buy.findViewById(R.id.buy_yue), "余额不足");
        buy.findViewById(R.id.buy_submit).performClick();
        toast("余额不足，请充值");

        VipActivity vip = open(VipActivity.class, started(VipActivity::start));
        RecyclerView plans = vip.findViewById(R.id.vip_list);
        waitText(plans, "年卡");
        row(plans, "年卡").performClick();
        vip.findViewById(R.id.vip_submit).performClick();
        // Chooses balance payment in the pay dialog, which the server refuses.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay).performClick();
        toast("余额不足，请充值");
        assertFalse(vip.isFinishing());
        // Neither refused attempt changed user 1's data: three orders and 50.00 cash remain.
        assertEquals(3, orders("1").size());
        assertEquals("50.00", State.str(row("users", "1"), "cash"));
    }

    /** Coupons are offered only from their threshold on; a changed quantity drops the coupon; "no coupon" returns none. */
    @Test
    public void couponsFollowTheirThreshold() {
        login("13800000001");
        BuyActivity buy = open(BuyActivity.class, started(h -> BuyActivity.start(h, 2, book("1"), 2)));
        buy.findViewById(R.id.buy_select_coupon).performClick();
        MyCouponActivity pick = next(buy, MyCouponActivity.class);
        RecyclerView list = pick.findViewById(R.id.coupon_list);
        waitText(list, "听书券");
        // 新人券 is not offered at this total because its threshold is not reached yet.
        assertFalse(shown(list).contains("新人券"));
        row(list, "听书券").performClick();
        // The picker's result is handed to BuyActivity by hand, because the test drives both
        // activities separately.
        shadowOf(buy).receiveResult(pickIntent(buy), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitText(buy.findViewById(R.id.buy_pay), "¥16.90");

        // Changing the quantity drops the chosen coupon and tells the user to pick again.
        buy.findViewById(R.id.count_add).performClick();
        toast("重新选择优惠券！");
        buy.findViewById(R.id.count_add).performClick();
        waitText(buy.findViewById(R.id.buy_pay), "¥59.70");
        buy.findViewById(R.id.buy_select_coupon).performClick();
        MyCouponActivity pick2 = next(buy, MyCouponActivity.class);
        // At four copies the total reaches 新人券's threshold, so it is now offered.
        waitText(pick2.findViewById(R.id.coupon_list), "新人券");
        pick2.findViewById(R.id.no_coupon).performClick();
        // Choosing 不使用 returns a result with no coupon extra, and the label goes back to 未选择.
        assertNull(shadowOf(pick2).getResultIntent().getParcelableExtra(MyCouponActivity.COUPON_RESULT));
        shadowOf(buy).receiveResult(pickIntent(buy), shadowOf(pick2).getResultCode(), shadowOf(pick2).getResultIntent());
        waitText(buy.findViewById(R.id.buy_coupon_name), "未选择");

        // A direct order call with a coupon the server will not accept is refused with 优惠券不可用, so
        // the rule also holds outside the screen.
        assertEquals("优惠券不可用", await(RetrofitUtils.getHttpService(CourseApi.class).buygoods("3", "1", 2, 0.0, 1)).message);
    }

    /** A cancelled order leaves the unpaid ones: it shows 已取消 without cancel or resume, its coupon comes back. */
    @Test
    public void cancelledOrderLeavesUnpaidList() {
        login("13800000001");
        paidUser1();
        CourseApi api = RetrofitUtils.getHttpService(CourseApi.class);
        assertEquals(200, await(api.buygoods("2", "2", 1, 54.0, 2)).code);
        // The coupon used for the order is marked status 1 once the order is placed.
        assertEquals(1, State.num(row("coupons", "2"), "status"), 0);
        MyOrderActivity orders = open(MyOrderActivity.class, started(h -> MyOrderActivity.start(h, 0)));
        RecyclerView list = orders.findViewById(R.id.order_list);
        waitText(list, "论语精读");
        click(row(list, "论语精读"), "取消订单");
        toast("订单已取消");
        // Lets the delayed list refresh after cancelling run before the row is checked.
        later(700);
        waitText(list, "已取消");
        View cancelled = row(list, "论语精读");
        assertTrue(find(cancelled, "继续支付") == null && find(cancelled, "取消订单") == null);
        // The cancelled order becomes status 8 and its coupon returns to status 0.
        assertEquals(8, State.num(orders("1").get(3), "status"), 0);
        assertEquals(0, State.num(row("coupons", "2"), "status"), 0);
        MyApi my = RetrofitUtils.getHttpService(MyApi.class);
        // Cancelling the same order a second time is refused, as is cancelling order 1.
        assertEquals(400, await(my.cancelOrder(State.str(orders("1").get(3), "id"))).code);
        assertEquals(400, await(my.cancelOrder("1")).code);
    }

    /** A claimed gift is the claimer's (received gifts, ifbuy); the giver, a second claim and an unpaid gift are refused. */
    @Test
    public void claimedGiftShowsAmongReceived() {
        login("13800000001");
        MyOrderBean gift = paidGift("2");
        MyApi my = RetrofitUtils.getHttpService(MyApi.class);
        // The giver cannot claim their own gift.
        assertEquals("不能领取自己赠送的礼物", await(my.Recv(gift.id)).message);
        assertEquals(200, await(RetrofitUtils.getHttpService(CourseApi.class).zenggoods("2", 1, "0", 1, 59.0, 1)).code);
        // The newest order is the unpaid gift just created, kept to show that unpaid gifts cannot
        // be claimed.
        String unpaid = State.str(orders("1").get(orders("1").size() - 1), "id");

        login("13800000002");
        // Before claiming, the second user does not own goods 2.
        assertEquals(0, await(RetrofitUtils.getHttpService(CourseApi.class).ifbuy("2")).info.ifbuy);
        assertEquals(200, await(my.Recv(gift.id)).code);
        assertEquals("您已领取过该礼物", await(my.Recv(gift.id)).message);
        assertEquals("礼物不存在", await(my.Recv(unpaid)).message);
        // List type 3 holds received gifts; the claimed gift appears first with status 1, and
        // ifbuy now reports ownership.
        MyOrderBean got = await(my.getOrderList(3)).info.get(0);
        assertEquals("论语精读", got.name);
        assertEquals(1, got.status);
        assertEquals(1, await(RetrofitUtils.getHttpService(CourseApi.class).ifbuy("2")).info.ifbuy);
    }
}
