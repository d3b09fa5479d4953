/*
 * Covers personal pages, the follow and fan lists, messages, the in-app browser with its
 * JavaScript bridge and payment replies, file input, the Me tab's service rows and the home
 * banners, all served by StubServer. Tests move from screen to screen by taking the intent an
 * activity started and opening it. They wait on what the views show by flattening the visible text
 * into one string, and they read the stub's tables, mostly under its lock. After each test the
 * main looper is idled so work posted by that test runs before the next starts.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.FansActivity;
import com.cyvirio.shengkai.activity.GoodBookListActivity;
import com.cyvirio.shengkai.activity.LectureActivity;
import com.cyvirio.shengkai.activity.MainActivity;
import com.cyvirio.shengkai.activity.MessageActivity;
import com.cyvirio.shengkai.activity.MyOrderActivity;
import com.cyvirio.shengkai.activity.PersonalPageActivity;
import com.cyvirio.shengkai.activity.SplashActivity;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.FansBean;
import com.cyvirio.shengkai.liveroom.MyLiveRoomActivity;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.shop.web.BridgeWebView;
import com.cyvirio.shengkai.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.State;
import server.StubServer;

/** Personal pages, follows, messages, the mall and web pages, the Me tab's other rows, banners. */
public class PersonalTest extends AppTest {

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Unlike LectureLiveTest.open, it also passes waitFor a condition that is already true, so
        // only what waitFor does around its check takes effect here.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(() -> true);
        return a;
    }

    /** What the activity started last; it must be cls. */
    static Intent started(Activity from, Class<?> cls) {
        // Reads the queue of this activity's shadow rather than the application's; each intent is
        // consumed once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static MainActivity main(int tab) {
        MainActivity m = open(MainActivity.class, new Intent());
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        waitFor(() -> true);
        return m;
    }

    static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        // Flattens the visible tree depth first, writing each text followed by |. A row showing a
        // name and a button label gives name|label|, and hidden views drop their whole subtree.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(View v, String text) {
        waitFor(() -> shown(v).contains(text));
    }

    /** Clicks the row's button once its label is `label`, then waits for `after`. */
    static void press(RecyclerView list, String label, String after) {
        waitText(list, label);
        // Only the first row's button is clicked, so the lists pressed here hold a single user;
        // waiting for the label first makes sure that row is bound.
        list.getChildAt(0).findViewById(R.id.fans_relation_type).performClick();
        waitText(list, after);
    }

    static boolean follows(String uid, String to) {
        synchronized (StubServer.state()) {
            // Looks through user uid's follow records for one whose to_uid equals to.
            for (JsonObject f : StubServer.state().where("follows", "uid", uid)) if (State.str(f, "to_uid").equals(to)) return true;
        }
        return false;
    }

    static ArrayList<FansBean> list(int type) {
        // Fetches the logged-in user's list straight from the API. In these tests type 0 is whom
        // the user follows and type 1 the user's fans.
        return await(RetrofitUtils.getHttpService(UserApi.class).follow_list(type)).info;
    }

    /** As LinkMovementMethod does: the first clickable span under the tap, clicked in the dialog. */
    static void tapLink(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(label);
        // Clicks the span at the label's first index; if the label or a span there is missing, the
        // array index throws.
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(view.getRootView());
    }

    static String url(Intent i) {
        return i.getStringExtra("GO_TO_URL");
    }

    // ---- the jobs ----

    /** Another user's page from a fans row: profile, notes, liked book lists, cancel and restore a mutual follow. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void personalPage() {
        login("13800000001");
        // RELATION_TYPE 1 opens the fan list, whose first row is the other user.
        FansActivity fans = open(FansActivity.class, new Intent().putExtra("RELATION_TYPE", 1));
        RecyclerView rows = fans.findViewById(R.id.fans_list);
        waitText(rows, "王老师");
        rows.getChildAt(0).performClick();
        PersonalPageActivity page = open(PersonalPageActivity.class, started(fans, PersonalPageActivity.class));
        waitFor(() -> text(page, R.id.pers_nick).equals("王老师"));
        // The three counts are separated by tabs, and trim drops the outer whitespace.
        assertEquals("1笔记\t 1关注TA的人\t 1TA关注的人", text(page, R.id.pers_info2).trim());
        View notes = page.findViewById(R.id.pers_notes_view);
        waitText(notes, "管理的核心是人");
        View collect = page.findViewById(R.id.pers_collect_view);
        assertTrue(shown(collect).contains("心理成长书单|读懂自己|共2本/56人看过|"));
        page.findViewById(R.id.pers_collect_all).performClick();
        // The liked book lists are handed on as a parcelable list with one entry.
        assertEquals(1, started(page, GoodBookListActivity.class).getParcelableArrayListExtra("LIKE_LIST").size());

        // The button alternates between cancel-mutual and mutual, and each click removes or
        // restores the stub's follow record from user 1 to user 2.
        assertEquals("取消互关", text(page, R.id.pers_follow_btn));
        page.findViewById(R.id.pers_follow_btn).performClick();
        waitFor(() -> text(page, R.id.pers_follow_btn).equals("互相关注"));
        assertFalse(follows("1", "2"));
        page.findViewById(R.id.pers_follow_btn).performClick();
        waitFor(() -> text(page, R.id.pers_follow_btn).equals("取消互关"));
        assertTrue(follows("1", "2"));
    }

    /** My follows and fans from the Me tab: cancel a mutual follow and follow back; the list reloads on return. */
    @Test
    public void followsAndFans() {
        login("13800000001");
        MainActivity m = main(2);
        // A follow count of 1 shows the Me tab has loaded the profile before the click.
        waitFor(() -> text(m, R.id.me_follows).equals("1"));
        m.findViewById(R.id.me_myfollow).performClick();
        FansActivity mine = open(FansActivity.class, started(m, FansActivity.class));
        assertEquals("关注列表", String.valueOf(mine.getSupportActionBar().getTitle()));
        RecyclerView rows = mine.findViewById(R.id.fans_list);
        // On the same row the test cancels and then restores the mutual follow, checking the stub
        // after each click.
        press(rows, "王老师|取消互关|", "+ 互关|");
        assertFalse(follows("1", "2"));
        press(rows, "+ 互关|", "取消互关|");
        assertTrue(follows("1", "2"));

        m.findViewById(R.id.me_followme).performClick();
        // The controller is kept in c so the fans screen can later be stopped and brought back.
        ActivityController<FansActivity> c = Robolectric.buildActivity(FansActivity.class, started(m, FansActivity.class)).setup();
        FansActivity fans = c.get();
        assertEquals("粉丝列表", String.valueOf(fans.getSupportActionBar().getTitle()));
        RecyclerView fanRows = fans.findViewById(R.id.fans_list);
        press(fanRows, "王老师|取消互关|", "+ 互关|");
        assertFalse(follows("1", "2"));

        // From the fan row the other user's page offers a mutual follow; clicking it follows
        // again, which the open fans list has not yet shown.
        fanRows.getChildAt(0).performClick();
        PersonalPageActivity page = open(PersonalPageActivity.class, started(fans, PersonalPageActivity.class));
        waitFor(() -> text(page, R.id.pers_follow_btn).equals("互相关注"));
        page.findViewById(R.id.pers_follow_btn).performClick();
        waitFor(() -> follows("1", "2"));
        // Cycling the fans screen back to resumed reloads it, and the row shows cancel-mutual
        // again.
        c.pause().stop().restart().start().resume();
        waitText(fanRows, "取消互关|");
    }

    /** A follow changes the follower's follow list and the other's fan list, and tells them by a message. */
    @Test
    public void aFollowChangesBothUsersLists() {
        synchronized (StubServer.state()) {
            // Removes the first follow record whose uid is 2, so only user 1 follows and the rows
            // show the non-mutual labels.
            StubServer.state().remove("follows", StubServer.state().find("follows", "uid", "2"));
        }
        login("13800000001");
        FansActivity mine = open(FansActivity.class, new Intent().putExtra("RELATION_TYPE", 0));
        RecyclerView rows = mine.findViewById(R.id.fans_list);
        // The fans screen stays open while the login switches, and login 1 is restored before it
        // is pressed again. Unfollowing empties user 1's follow list and user 2's fan list.
        press(rows, "王老师|取消关注|", "+ 关注|");
        assertTrue(list(0).isEmpty());
        login("13800000002");
        assertTrue(list(1).isEmpty());

        login("13800000001");
        press(rows, "+ 关注|", "取消关注|");
        assertEquals(0, list(0).get(0).relation_type);
        login("13800000002");
        // After the follow, user 2's fan list holds user 1 with relation type 1.
        FansBean fan = list(1).get(0);
        assertEquals("1", fan.uid);
        assertEquals(1, fan.relation_type);
        // The follow also leaves user 2 a message, and ifweidu returns 1.
        assertEquals("学员小明关注了你", await(RetrofitUtils.getHttpService(UserApi.class).messages()).info.get(0).content);
        assertEquals(1, (int) await(RetrofitUtils.getHttpService(UserApi.class).ifweidu()).info);
    }

    /** Messages from the home tab's red dot: the list, a tap marks one read, and the dot is gone after. */
    @Test
    public void messagesAndRedDot() {
        login("13800000001");
        MainActivity m = main(0);
        // The red dot turns visible once the home tab has seen unread messages.
        waitFor(() -> m.findViewById(R.id.home_msg_new).getVisibility() == View.VISIBLE);
        m.findViewById(R.id.home_msg_btn).performClick();
        MessageActivity msgs = open(MessageActivity.class, started(m, MessageActivity.class));
        RecyclerView list = msgs.findViewById(R.id.message_list);
        waitText(list, "欢迎|欢迎加入，开始学习吧|");
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        // An unread title has one text colour, and after the tap it changes to 0xFF999999 while
        // the stub sets message 1's status to 1.
        assertEquals(0xFFFE6C00, title.getCurrentTextColor());
        list.getChildAt(0).performClick();
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor() == 0xFF999999);
        assertEquals(1, State.num(StubServer.state().byId("messages", "1"), "status"), 0);

        // Once ifweidu returns 0, a new home tab, waited on until its goods list has rows, keeps
        // the dot gone.
        assertEquals(0, (int) await(RetrofitUtils.getHttpService(UserApi.class).ifweidu()).info);
        MainActivity again = main(0);
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.home_goods_view)).getChildCount() > 0);
        assertEquals(View.GONE, again.findViewById(R.id.home_msg_new).getVisibility());
    }

    /** The mall's home, order list and goods page carry the login; the agreement pages; the page title shows; back walks the page history. */
    @Test
    public void mallPagesInTheBrowser() {
        // The token this login returns must appear in every mall url.
        String token = login("13800000001").token;
        MainActivity m = main(0);
        m.findViewById(R.id.home_shop_btn).performClick();
        Intent shop = started(m, BrowserActivity.class);
        // Mall urls carry uid and token as query parameters, placed after an existing id where
        // there is one.
        assertEquals("https://mall.example/shop/class.html?uid=1&token=" + token, url(shop));
        RecyclerView goods = m.findViewById(R.id.home_goods_view);
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();
        assertEquals("https://mall.example/shop/goodDetail.html?id=1&uid=1&token=" + token, url(started(m, BrowserActivity.class)));
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        orders.findViewById(R.id.shop_order_btn).performClick();
        assertEquals("https://mall.example/shop/orderList.html?uid=1&token=" + token, url(started(orders, BrowserActivity.class)));

        // Opening the splash shows its agreement dialog; tapping each title opens the browser on
        // the matching page.
        SplashActivity splash = open(SplashActivity.class, new Intent());
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning);
        tapLink(warning, "《服务协议》");
        assertTrue(url(started(splash, BrowserActivity.class)).endsWith("/yonghu.html"));
        tapLink(warning, "《隐私政策》");
        assertTrue(url(started(splash, BrowserActivity.class)).endsWith("/yinsi.html"));

        // Reopening the browser with the shop intent loads exactly that url.
        BrowserActivity b = open(BrowserActivity.class, shop);
        BridgeWebView web = b.findViewById(R.id.bridgeWebView);
        ShadowWebView sw = shadowOf(web);
        assertEquals(url(shop), sw.getLastLoadedUrl());
        // A title reported through the chrome client becomes the action bar title.
        sw.getWebChromeClient().onReceivedTitle(web, "商城首页");
        assertEquals("商城首页", String.valueOf(b.getSupportActionBar().getTitle()));
        // Back goes back in the web history while the view can go back, and finishes the activity
        // only when it can't.
        sw.setCanGoBack(true);
        b.onBackPressed();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(b.isFinishing());
        sw.setCanGoBack(false);
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    /** The page's payments reach PayUtils; not completed, the page gets "1" (error) or "2" (cancel); its file input opens the picker. */
    @Test
    public void mallPaymentsAndFileInput() {
        login("13800000001");
        BrowserActivity b = open(BrowserActivity.class, new Intent().putExtra("GO_TO_URL", "https://mall.example/shop/goodDetail.html?id=1"));
        BridgeWebView web = b.findViewById(R.id.bridgeWebView);
        ShadowWebView sw = shadowOf(web);
        // When the page finishes, the browser evaluates the script that defines
        // window.WebViewJavascriptBridge.
        sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
        assertTrue(sw.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge"));
        // The object registered as AndroidBridge is the BridgeWebView itself. send is called here
        // as the page would call it, with a handler name, json data and a callback id.
        BridgeWebView bridge = (BridgeWebView) sw.getJavascriptInterface("AndroidBridge");

        bridge.send("aliPay", "{\"aliString\":\"app_id=1&biz_content=x\"}", "cb1");
        // The reply is evaluated as _back with the callback id and a result code; a payment that
        // doesn't complete answers "1".
        waitFor(() -> "WebViewJavascriptBridge._back(\"cb1\",\"1\")".equals(sw.getLastEvaluatedJavascript()));

        bridge.send("weixinPay", "{\"partnerid\":\"1600000001\",\"prepayid\":\"wx1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}", "cb2");
        waitFor(() -> true);
        // The second payment gets no reply until a payment response arrives.
        assertFalse(sw.getLastEvaluatedJavascript().contains("cb2"));
        PayResp cancel = new PayResp();
        cancel.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response delivered through WXPayEntryActivity.onResp answers cb2 with "2".
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(cancel);
        waitFor(() -> "WebViewJavascriptBridge._back(\"cb2\",\"2\")".equals(sw.getLastEvaluatedJavascript()));

        // Starts non-null so that the cancelled chooser below can be seen setting it to null.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        // The chooser starts the picture picker for a result, and the test expects request code
        // 188.
        assertTrue(sw.getWebChromeClient().onShowFileChooser(web, picked::set, null));
        ShadowActivity.IntentForResult picker = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        LocalMedia img = new LocalMedia();
        img.setPath("content://media/external/images/media/7");
        img.setAndroidQToPath("/data/cache/7.jpg");
        // The picked media's androidQToPath, not its content path, becomes the file uri handed
        // back to the page.
        shadowOf(b).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(img))));
        assertEquals(Uri.parse("file:///data/cache/7.jpg"), picked.get()[0]);

        // A second chooser, cancelled, hands null back to the page's callback.
        sw.getWebChromeClient().onShowFileChooser(web, picked::set, null);
        shadowOf(b).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
    }

    /** Me tab: customer service page, the hotline after the call permission and a confirm, the streamer button for a host. */
    @Test
    public void meTabServiceHotlineAndStreamer() {
        login("13800000001");
        await(RetrofitUtils.getHttpService(MyApi.class).getConfig()).info.save();
        MainActivity m = main(2);
        m.findViewById(R.id.me_kefu).performClick();
        assertEquals(StubServer.baseUrl() + "media/kefu.html", url(started(m, BrowserActivity.class)));

        m.findViewById(R.id.me_phone).performClick();
        // The hotline click first asks for the call permission. Granting it and replaying the
        // result shows a confirm dialog with the number.
        waitFor(() -> shadowOf(m).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(m).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        shadowOf(m.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        m.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> true);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        while (shadowOf(m).getNextStartedActivity() != null) ;
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent call = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        // For this user the streamer button is invisible rather than gone.
        waitFor(() -> m.findViewById(R.id.me_live_btn).getVisibility() == View.INVISIBLE);

        // Logged in as the host user, the button shows and starts the host room.
        login("13800000002");
        MainActivity host = main(2);
        waitFor(() -> host.findViewById(R.id.me_live_btn).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.me_live_btn).performClick();
        started(host, MyLiveRoomActivity.class);
    }

    /** A banner slide opens where OnBannerSelector sends it: a link slide its url, a picture slide its picture. */
    @Test
    public void bannerSlidesOpenTheirPages() {
        // Slider 1 becomes a link slide with a relative url, which the click turns into a url on
        // the stub's base url.
        synchronized (StubServer.state()) {
            JsonObject link = StubServer.state().byId("sliders", "1");
            link.addProperty("type", 0);
            link.addProperty("url", "media/kefu.html");
        }
        MainActivity m = main(0);
        Banner<?, ?> banner = m.findViewById(R.id.home_banner);
        waitFor(() -> banner.getRealCount() == 1);
        // The banner's pages are the first child of its ViewPager2, a RecyclerView.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals(StubServer.baseUrl() + "media/kefu.html", url(started(m, BrowserActivity.class)));

        LectureActivity lectures = open(LectureActivity.class, new Intent());
        Banner<?, ?> lb = lectures.findViewById(R.id.lecture_banner);
        waitFor(() -> lb.getRealCount() == 1);
        RecyclerView lp = (RecyclerView) lb.getViewPager2().getChildAt(0);
        waitFor(() -> lp.getChildCount() > 0);
        // The lecture banner's slide keeps its stub data and opens its picture in the browser.
        lp.getChildAt(0).performClick();
        assertEquals(StubServer.baseUrl() + "media/img.png", url(started(lectures, BrowserActivity.class)));
    }
}
