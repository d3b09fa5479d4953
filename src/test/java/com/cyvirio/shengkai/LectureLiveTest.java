/*
 * Covers the lecture home, a lecture's page when bought and when not, the live notice with booking
 * and invite codes, and the past lives with their player, all served by StubServer. Static helpers
 * shared with LectureLiveRoomTest do the common work. They build activities through setup, take
 * the next intent started on the application, advance the paused main looper's clock and force
 * RecyclerViews to lay out so that their rows exist as child views. Tests start a screen by taking
 * the intent the previous screen queued and opening it.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.BuyActivity;
import com.cyvirio.shengkai.activity.ContentActivity;
import com.cyvirio.shengkai.activity.LectureActivity;
import com.cyvirio.shengkai.activity.LectureDetailActivity;
import com.cyvirio.shengkai.activity.LiveListActivity;
import com.cyvirio.shengkai.activity.LoginActivity;
import com.cyvirio.shengkai.activity.MyPlayerActivity;
import com.cyvirio.shengkai.activity.SubscribeLiveActivity;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.liveroom.LiveRoomActivity;
import com.cyvirio.shengkai.myvodplayer.MyVideoView;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/** Lecture home, a lecture's page, the live notice and the past lives with their player. */
public class LectureLiveTest extends AppTest {

    /**
     * Takes the application-wide queue of started activities, so each intent can be read once;
     * returns null when none is queued.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views exist when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void later(int ms) {
        // Runs main looper tasks that fall due within ms of looper time; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A RecyclerView only creates child views when laid out, and the 1000 by 4000 box leaves
        // room for the few rows read. Callers call this again once the adapter has filled, because
        // rows added later need another layout.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static LectureDetailActivity lecture(String id) {
        return open(LectureDetailActivity.class, new Intent().putExtra(LectureDetailActivity.LECTURE_ID, id));
    }

    static void live(int status, String icode) {
        // Locking the state object that StubServer.state() returns keeps the two writes from being
        // seen apart by anything synchronizing on it.
        synchronized (StubServer.state()) {
            JsonObject live = StubServer.state().obj("live");
            live.addProperty("status", status);
            live.addProperty("icode", icode);
        }
    }

    /** The invite code dialog: type the code and confirm. */
    static void enterCode(String code) {
        // Assumes the latest dialog is the invite code dialog that the previous click opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Half a second of looper time lets the code check finish with a toast or a started
        // activity.
        later(500);
    }

    @Test
    public void lectureHomeShowsBannerAndRecommendedLectures() {
        LectureActivity a = open(LectureActivity.class, new Intent(RuntimeEnvironment.getApplication(), LectureActivity.class));
        RecyclerView rv = list(a, R.id.lecture_list);
        // The wait covers both the adapter being set and the banner getting its one slide; the
        // item count is checked after it.
        waitFor(() -> rv.getAdapter() != null && ((Banner<?, ?>) a.findViewById(R.id.lecture_banner)).getRealCount() == 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        // A second layout binds the rows that arrived after the first; without it getChildAt(0)
        // may be null.
        list(a, R.id.lecture_list);
        assertEquals("管理者的一天", ((TextView) rv.getChildAt(0).findViewById(R.id.course_title)).getText().toString());
        rv.getChildAt(1).performClick();
        // Clicking the second row queues the detail page with lecture id 2.
        assertEquals("2", next().getStringExtra(LectureDetailActivity.LECTURE_ID));
    }

    /** Not bought: the info with buy and give (the video withheld); share picks a WeChat scene. */
    @Test
    public void lectureNotBoughtOffersBuyGiveAndShare() {
        login("13800000001");
        LectureDetailActivity a = lecture("2");
        // The title view must exist and have text before the page counts as loaded.
        waitFor(() -> a.findViewById(R.id.lecture_info_title) != null && !text(a, R.id.lecture_info_title).isEmpty());
        assertEquals("购买: ¥39.00", text(a, R.id.lecture_info_buy));
        a.findViewById(R.id.share_btn).performClick();
        // Picking a scene in the share dialog closes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.share2hy).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        a.findViewById(R.id.lecture_info_give).performClick();
        Intent give = next();
        assertEquals(BuyActivity.class.getName(), give.getComponent().getClassName());
        // Give passes the detail as a parcelable; the url is empty while the lecture is not
        // bought.
        assertEquals(BuyActivity.BUY_TYPE_GIVE, give.getIntExtra("BUY_TYPE", 0));
        assertEquals("2", ((LectureDetailBean) give.getParcelableExtra("BUY_INFO")).id);
        assertEquals("", ((LectureDetailBean) give.getParcelableExtra("BUY_INFO")).url);
        // The detail page finishes itself after starting the purchase screen.
        assertTrue(a.isFinishing());
    }

    /** Bought: the video plays, seeks, goes full screen (toolbar hidden) and back; notes; transcript; the time watched reported. */
    @Test
    public void lectureBoughtPlaysVideoAndTakesNotes() {
        login("13800000001");
        // With paidUser1 the page shows the learning view rather than the buy view, as the wait
        // below requires.
        paidUser1();
        ActivityController<LectureDetailActivity> screen = Robolectric.buildActivity(LectureDetailActivity.class,
                new Intent().putExtra(LectureDetailActivity.LECTURE_ID, "1")).setup();
        LectureDetailActivity a = screen.get();
        waitFor(() -> a.findViewById(R.id.lecture_learn_title) != null && !text(a, R.id.lecture_learn_title).isEmpty());
        assertEquals("已学25%", text(a, R.id.lecture_learn_progress));

        // Clicking the cover puts a player into video_container1; three seconds of looper time let
        // it prepare and start playing.
        a.findViewById(R.id.lecture_learn_cover).performClick();
        later(3000);
        ViewGroup container1 = a.findViewById(R.id.video_container1);
        MyVideoView video = (MyVideoView) container1.getChildAt(0);
        assertTrue(video.getPlayer().isPlaying());
        SeekBar seek = video.findViewById(R.id.player_vod_seekbar);
        // setProgress alone does not seek. onStopTrackingTouch applies it, leaving the current
        // time at 15, the value checked at the end.
        seek.setProgress(15);
        video.onStopTrackingTouch(seek);
        assertEquals(15, video.getCurrentTime());

        View toolbar = a.findViewById(R.id.toolbar);
        // Full screen moves the player into video_container2 and hides the toolbar. Back restores
        // both without finishing the page.
        video.findViewById(R.id.player_vod_full_screen).performClick();
        assertEquals(a.findViewById(R.id.video_container2), video.getParent());
        assertEquals(View.GONE, toolbar.getVisibility());
        a.onBackPressed();
        assertEquals(container1, video.getParent());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.comment_content)).setText("讲得透彻");
        a.findViewById(R.id.comment_btn).performClick();
        // The notes list is polled because the new note only appears after the server's reply; the
        // row can be absent or hold old text until then.
        waitFor(() -> {
            View row = list(a, R.id.lecture_learn_notes).getChildAt(0).findViewById(R.id.course_note_content);
            return row != null && "讲得透彻".contentEquals(((TextView) row).getText());
        });

        // show_content queues the transcript page, typed as lecture content.
        a.findViewById(R.id.show_content).performClick();
        Intent content = next();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals(ContentActivity.CONTENT_TYPE_LECTURE, content.getIntExtra("TYPE", 0));
        // Pausing the page reports the watched time; the stub's read time for these keys must
        // become 15, the seek position.
        screen.pause();
        waitFor(() -> {
            synchronized (StubServer.state()) {
                return StubServer.state().readTime("1", PlayInfo.NOTES_TYPE_LECTURE, "1") == 15;
            }
        });
    }

    /** A coming live is reserved and then shown as reserved; a running one asks its invite code. */
    @Test
    public void liveNoticeReservesThenEntersWithInviteCode() {
        login("13800000001");
        SubscribeLiveActivity a = open(SubscribeLiveActivity.class, new Intent());
        TextView btn = a.findViewById(R.id.subscribe_btn);
        // Before the live starts the button offers booking. After the click it shows booked and is
        // disabled, and the stub holds one booking for user 1.
        waitFor(() -> "预约".contentEquals(btn.getText()));
        btn.performClick();
        waitFor(() -> "已预约".contentEquals(btn.getText()));
        assertFalse(btn.isEnabled());
        synchronized (StubServer.state()) {
            assertEquals(1, StubServer.state().where("live_bookings", "uid", "1").size());
        }

        // Only a notice opened after live() shows the running state and asks for code 1234.
        live(1, "1234");
        SubscribeLiveActivity on = open(SubscribeLiveActivity.class, new Intent());
        TextView enter = on.findViewById(R.id.subscribe_btn);
        waitFor(() -> "直播中".contentEquals(enter.getText()));
        enter.performClick();
        enterCode("1234");
        // The right code queues the viewer room.
        assertEquals(LiveRoomActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A wrong invite code and a missing login keep the room shut. */
    @Test
    public void liveNoticeRefusesWrongCodeAndNoLogin() {
        live(1, "1234");
        SubscribeLiveActivity out = open(SubscribeLiveActivity.class, new Intent());
        TextView btn = out.findViewById(R.id.subscribe_btn);
        waitFor(() -> "直播中".contentEquals(btn.getText()));
        // Without a login the click shows a toast and queues the login screen instead of asking
        // for a code.
        btn.performClick();
        assertEquals("您尚未登录,请登录后再进入直播间！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login("13800000001");
        SubscribeLiveActivity a = open(SubscribeLiveActivity.class, new Intent());
        TextView enter = a.findViewById(R.id.subscribe_btn);
        waitFor(() -> "直播中".contentEquals(enter.getText()));
        enter.performClick();
        // A wrong code shows a toast and starts nothing, so next() is null.
        enterCode("4321");
        assertEquals("密码不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /** Past lives: a row plays its recording full screen; a row with an invite code needs the right one. */
    @Test
    public void pastLivesPlayInTheVideoPlayer() {
        SubscribeLiveActivity notice = open(SubscribeLiveActivity.class, new Intent());
        // The history link's intent is taken with next() and opened.
        notice.findViewById(R.id.live_history).performClick();
        LiveListActivity a = open(LiveListActivity.class, next());
        RecyclerView rv = list(a, R.id.live_list);
        // Two past lives are expected, and a second layout makes both rows exist.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        list(a, R.id.live_list);
        assertEquals("管理实战内部场", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The first row needs an invite code: a wrong one gets the same toast and no player, and
        // the right one queues the player.
        rv.getChildAt(0).performClick();
        enterCode("0000");
        assertEquals("密码不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        rv.getChildAt(0).performClick();
        enterCode("8888");
        Intent play = next();
        // The recording's url travels under PLAY_URL.
        assertTrue(play.getStringExtra("PLAY_URL").endsWith("/media/video.mp4"));

        // Opened from that intent, the player is full screen and playing after one second of
        // looper time.
        MyPlayerActivity p = open(MyPlayerActivity.class, play);
        later(1000);
        MyVideoView video = p.findViewById(R.id.my_videoview);
        assertTrue(video.IsFullScreen());
        assertTrue(video.getPlayer().isPlaying());
    }
}
