/*
 * Robolectric tests that run the app's start and its main screen, and check what they show against
 * the answers the test server gives. The splash helper builds SplashActivity, clicks a button of
 * its agreement dialog if asked, then advances the main looper 2 s so the delayed start of
 * MainActivity runs. The main helper opens MainActivity on one tab. Assertions match pieces of the
 * flat text that texts builds, so each expected string must keep the on-screen order and the "|"
 * after each text. Because getNextStartedActivity removes the intent it returns, each start can be
 * read only once.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.LoginActivity;
import com.cyvirio.shengkai.activity.MainActivity;
import com.cyvirio.shengkai.activity.SplashActivity;
import com.cyvirio.shengkai.http.bean.ConfigBean;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start (splash, agreement, config, main screen) and the jobs of the main screen's three tabs. */
public class StartTest extends AppTest {

    /** The visible texts of a view tree, joined by "|". */
    static String texts(View v) {
        // An INVISIBLE or GONE view drops its whole subtree, so hidden sections add nothing to the
        // match.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Buttons are TextViews too, so labels such as 播放 or 试听 appear in the string.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        // The walk is depth-first in child order: a row holding TextViews "A" and "B" yields
        // "A|B|".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static Intent nextStarted() {
        // This removes the intent from Robolectric's queue, so a second call returns the start
        // after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A splash run: the dialog's answer if it shows one, then the 2 s wait. */
    static SplashActivity splash(int answer) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // AlertDialog's button constants are nonzero (BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is
        // -2), so 0 can mean that no dialog is expected.
        if (answer != 0) ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        // idleFor moves the paused main looper's clock ahead and runs every task due within those
        // 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // Runs the work that the tab switch posted to the main looper, so the tab's loading has
        // started before the test waits on it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void firstRunAgreesFetchesTheConfigAndShowsTheHomeTab() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must be the splash screen, or a real start would skip the
        // agreement.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        splash(AlertDialog.BUTTON_POSITIVE);
        // The config arrives asynchronously, so the test polls until ConfigBean holds the hotline.
        waitFor(() -> new ConfigBean().init().hot_phone != null);
        assertEquals("400-000-0000", new ConfigBean().init().hot_phone);
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the splash's own intent, so it receives the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View home = main.findViewById(R.id.home_scrollview);
        waitFor(() -> texts(home).contains("高效管理十讲"));
        // a later run asks no more and goes on by itself
        ShadowAlertDialog.reset();
        splash(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheAppAndTheNextRunAsksAgain() {
        // Refusing finishes the splash and starts nothing.
        assertTrue(splash(AlertDialog.BUTTON_NEGATIVE).isFinishing());
        assertNull(nextStarted());
        ShadowAlertDialog.reset();
        // A new splash shows the dialog again, so a refusal is not remembered.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void homeTabListsTheServersItemsAndLoadsMoreAtTheBottom() {
        login("13800000001");
        paidUser1();
        MainActivity main = main(0);
        NestedScrollView scroll = main.findViewById(R.id.home_scrollview);
        RecyclerView colleges = main.findViewById(R.id.home_college_list);
        Banner banner = main.findViewById(R.id.home_banner);
        // The sections fill in asynchronously, so the test waits until each one, both adapters and
        // the new-message dot are present before it reads the screen.
        waitFor(() -> texts(scroll).contains("¥8.00") && texts(scroll).contains("120人加入学习") && texts(scroll).contains("25人加入学习")
                && texts(scroll).contains("情绪管理") && texts(scroll).contains("说出心里话") && colleges.getAdapter() != null && banner.getAdapter() != null
                && main.findViewById(R.id.home_msg_new).getVisibility() == View.VISIBLE);
        String shown = texts(scroll);
        // live notice, two book lists (the bought book plays, others are auditioned), free lessons, courses, lectures, goods
        for (String s : new String[]{"管理实战直播|王老师在线答疑|", "0人已预约|预约中|", "被讨厌的勇气|阿德勒心理学入门|25分00秒|播放|",
                "人类简史|从动物到上帝|30分00秒|试听|", "每日免费听|时间管理|情绪管理|", "王老师·管理学教授|3讲/¥99.00|",
                "管理者的一天|真实案例讲解|王老师|30分00秒/¥29.00|", "笔记本|学习笔记本|¥25.00|"}) {
            // The fragment doubles as the failure message, so a failure names the missing piece.
            assertTrue(s, shown.contains(s));
        }
        assertEquals(2, colleges.getAdapter().getItemCount());
        assertEquals(1, banner.getRealCount());
        RecyclerView more = main.findViewById(R.id.home_more_view);
        // Content height minus viewport height is the greatest scroll offset: with 3000 px of
        // content in a 1000 px view it scrolls to 2000, which is the bottom that triggers loading
        // more.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> more.getAdapter().getItemCount() == 3);
        assertEquals("已加载3条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyTabListsTheUsersBoughtCoursesBooksAndLectures() {
        login("13800000001");
        paidUser1();
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.buy_list);
        TabLayout tabs = main.findViewById(R.id.buy_tabs);
        waitFor(() -> texts(list).contains("高效管理十讲"));
        // Row 0 is the first course, with its text, then the lesson count, progress and button
        // label.
        assertEquals("高效管理十讲|从零学会带团队|王老师|共3讲|已学28%|学习|", texts(list.getChildAt(0)));
        // Picking another tab reloads the same RecyclerView with a different kind of item.
        tabs.getTabAt(1).select();
        waitFor(() -> texts(list).contains("被讨厌的勇气"));
        assertEquals("被讨厌的勇气|阿德勒心理学入门|王老师|25分00秒|已学50%|播放|", texts(list.getChildAt(0)));
        tabs.getTabAt(2).select();
        waitFor(() -> texts(list).contains("管理者的一天"));
        assertEquals("管理者的一天|真实案例讲解|王老师|30分00秒|已学25%|播放|", texts(list.getChildAt(0)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_view).getVisibility());
    }

    @Test
    public void meTabShowsTheProfileAndCounts() {
        login("13800000001");
        paidUser1();
        MainActivity main = main(2);
        TextView nick = main.findViewById(R.id.me_nick);
        // The nick and the hidden live button are both set by the profile load, so waiting for
        // both means the fields below have been filled.
        waitFor(() -> nick.getText().length() > 0 && main.findViewById(R.id.me_live_btn).getVisibility() == View.INVISIBLE);
        assertEquals("学员小明", nick.getText().toString());
        assertEquals("每天进步一点", ((TextView) main.findViewById(R.id.me_sign)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.me_follows)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.me_fans)).getText().toString());
        assertEquals("0.42小时", ((TextView) main.findViewById(R.id.me_study_time)).getText().toString());
        assertEquals("50.00元", ((TextView) main.findViewById(R.id.me_yue)).getText().toString());
    }

    @Test
    public void theMeTabAsksALoggedOutUserToLogIn() throws Exception {
        main(2);
        // peek leaves the intent in the queue, so nextStarted on the next line still receives it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the tab's other call starts it too: that start reaches the login screen already open
        Context app = RuntimeEnvironment.getApplication();
        // The tab starts the login screen a second time, and singleTop sends that start to the
        // login screen already on top instead of opening a new one. The test checks this through
        // the manifest setting rather than by counting starts.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(new ComponentName(app, LoginActivity.class), 0).launchMode);
    }
}
