/*
 * Robolectric tests drive audio playback through the shared MyPlayer singleton and check the
 * results in the floating PlayerView bar, the full AudioPlayerActivity, ContentActivity
 * transcripts, the DownLoadActivity list and the StubServer's records. Time passes only when
 * play(ms) idles the main looper, so progress ticks, item ends and the sleep timer fire at exact,
 * repeatable moments. The player is global, so freshPlayer resets it around every test. Most
 * screen helpers come from CourseTest, which these tests share.
 */
package com.cyvirio.shengkai;

import static com.cyvirio.shengkai.CourseTest.click;
import static com.cyvirio.shengkai.CourseTest.course1;
import static com.cyvirio.shengkai.CourseTest.host;
import static com.cyvirio.shengkai.CourseTest.launched;
import static com.cyvirio.shengkai.CourseTest.next;
import static com.cyvirio.shengkai.CourseTest.playing;
import static com.cyvirio.shengkai.CourseTest.row;
import static com.cyvirio.shengkai.CourseTest.text;
import static com.cyvirio.shengkai.CourseTest.texts;
import static com.cyvirio.shengkai.CourseTest.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.AudioPlayerActivity;
import com.cyvirio.shengkai.activity.ContentActivity;
import com.cyvirio.shengkai.activity.CourseDetailActivity;
import com.cyvirio.shengkai.activity.DownLoadActivity;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myplayer.PlayerView;
import com.google.gson.JsonObject;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.State;
import server.StubServer;

/** The floating and the full audio player, transcripts, downloads, and MyPlayer's rules. */
public class PlayerTest extends AppTest {

    /**
     * Runs both before and after each test because the player and the static PLAY_MODE outlive a
     * single test. Delegating to CourseTest's routine gives both classes the same starting state,
     * and the after-run keeps this class's last test from passing its player state on.
     */
    @Before
    @After
    public void freshPlayer() throws Exception {
        new CourseTest().freshPlayer();
    }

    /** Lets the player's clock run for ms (the stand-in player reports progress each second). */
    static void play(long ms) {
        // idleFor advances Robolectric's main-looper clock and runs every task due in that span,
        // so callbacks the player posts with delays fire as if ms really passed. For example,
        // play(2500) allows two one-second ticks, which is why the bar then reads 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static AudioPlayerActivity openPlayer(PlayInfo info) {
        // Starts the screen the way the app does, then launched turns the intent that was started
        // into a running AudioPlayerActivity.
        AudioPlayerActivity.start(host(), info);
        return launched(AudioPlayerActivity.class);
    }

    static int readTime(String readId) {
        // Reads under the same lock that endOfItemGoesOnOrRepeats takes when it writes records,
        // because the server side of these tests shares this state.
        synchronized (StubServer.state()) {
            JsonObject rec = StubServer.state().find("records", "read_id", readId);
            // Gives -1 when no record exists yet, so a waitFor on an expected time keeps polling
            // instead of failing on null.
            return rec == null ? -1 : (int) State.num(rec, "read_time");
        }
    }

    @Test
    public void floatingPlayer() {
        login("13800000001");
        CourseDetailActivity.start(host(), "1");
        // The controller is kept so the test can later pause and resume this page as the system
        // would.
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class, next(CourseDetailActivity.class)).setup();
        CourseDetailActivity page = screen.get();
        // Queuing a PlayInfo makes the bar appear, attached to the content view of the page in
        // front.
        MyPlayer.get().addPlayInfo(course1());
        PlayerView bar = PlayerView.get();
        assertTrue(bar.getParent() == page.findViewById(android.R.id.content));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("什么是管理", bar.playerview_title.getText().toString());
        play(2500);
        assertEquals("00:02/00:20", bar.playerview_sub_title.getText().toString());
        assertTrue(bar.playerview_play_btn.isSelected());

        // The play button toggles playback: the first click pauses and clears the selected state,
        // the second resumes.
        click(bar.playerview_play_btn);
        assertFalse(MyPlayer.get().isPlaying());
        assertFalse(bar.playerview_play_btn.isSelected());
        click(bar.playerview_play_btn);
        assertTrue(MyPlayer.get().isPlaying());

        // Tapping the bar body opens the full player; next consumes that started intent.
        click(bar.pv);
        next(AudioPlayerActivity.class);
        // paused on the full player while the page was behind: the bar shows it when the page is back
        screen.pause();
        MyPlayer.get().pause();
        screen.resume();
        assertFalse(bar.playerview_play_btn.isSelected());
        // Closing the bar both hides it and stops playback.
        click(bar.findViewById(R.id.float_close_btn));
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(MyPlayer.get().isPlaying());
    }

    @Test
    public void fullPlayer() {
        login("13800000001");
        AudioPlayerActivity player = openPlayer(course1());
        assertEquals("什么是管理", text(player, R.id.player_title));
        // 3500 ms contains three whole one-second ticks, so the clock shows 00:03.
        play(3500);
        assertEquals("00:03", text(player, R.id.player_current_time));

        // Next and previous move through the course's list in order, 101 to 102 and back.
        click(player.findViewById(R.id.player_next));
        assertEquals("102", playing());
        assertEquals("管理者的角色", text(player, R.id.player_title));
        click(player.findViewById(R.id.player_prev));
        assertEquals("101", playing());

        SeekBar seek = player.findViewById(R.id.player_seekbar);
        play(1000);
        seek.setProgress(15000);
        // setProgress alone does not seek. Calling the listener's onStopTrackingTouch acts as
        // lifting the finger at 15000 ms, and one more second later the time reads 00:15 or 00:16,
        // hence the prefix check.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        play(1000);
        assertTrue(text(player, R.id.player_current_time).startsWith("00:1"));

        click(player.findViewById(R.id.player_play_btn));
        assertFalse(MyPlayer.get().isPlaying());
        assertFalse(player.findViewById(R.id.player_play_btn).isSelected());

        // One click moves the mode to 单曲循环, which is stored as PLAY_MODE 1.
        click(player.findViewById(R.id.player_mode));
        assertEquals("单曲循环", text(player, R.id.player_mode));
        assertEquals(1, MyPlayer.PLAY_MODE);

        click(player.findViewById(R.id.player_list_btn));
        RecyclerView list = player.findViewById(R.id.player_playlist);
        assertEquals(Arrays.asList("什么是管理", "管理者的角色", "组建团队"), texts(list, R.id.player_item_title));
        assertEquals("07:00", text(row(list, 2), R.id.player_item_time));
        // Tapping a playlist row plays that item at once.
        click(row(list, 2));
        assertEquals("103", playing());
        assertTrue(MyPlayer.get().isPlaying());
    }

    /** The sleep timer pauses playback after the chosen minutes, not before; a released player's timer does nothing. */
    @Test
    public void sleepTimer() {
        login("13800000001");
        AudioPlayerActivity player = openPlayer(course1());
        // Single loop is chosen first so the track keeps repeating; in the default mode playback
        // would stop at the end of the last item long before 15 minutes, and the timer would prove
        // nothing.
        click(player.findViewById(R.id.player_mode));
        click(player.findViewById(R.id.player_timer));
        AlertDialog timer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice in the list is the 15-minute one, as the toast confirms.
        timer.getListView().performItemClick(null, 0, 0);
        waitToast("15分钟后停止播放");
        // One second short of 15 minutes playback is still on; two more seconds cross the limit.
        play(15 * 60 * 1000 - 1000);
        assertTrue(MyPlayer.get().isPlaying());
        play(2000);
        assertFalse(MyPlayer.get().isPlaying());
        MyPlayer.get().stop(1);
        MyPlayer.get().destroy();
        // After stop and destroy, two idle minutes let any timer task still posted run against the
        // released player; the test only needs this not to throw.
        play(2 * 60 * 1000);
    }

    /** At an item's end: its length is recorded, then the next item plays, the last stops, or a loop repeats. */
    @Test
    public void endOfItemGoesOnOrRepeats() {
        login("13800000001");
        synchronized (StubServer.state()) {
            // Zeroing read_time means the wait below succeeds only if the app reports the length
            // itself.
            StubServer.state().find("records", "read_id", "101").addProperty("read_time", 0);
        }
        MyPlayer.get().addPlayInfo(course1());
        // 500 ms past the item's duration crosses its end, and the default mode moves to 102.
        play(TXVodPlayer.DURATION_MS + 500);
        assertEquals("102", playing());
        // 300 is the length in seconds of item 101, the same figure used in failedDownload.
        waitFor(() -> readTime("101") == 300);

        // Index 2 is the last item, 103; at its end playback stops but 103 stays current.
        MyPlayer.get().playItem(2);
        play(TXVodPlayer.DURATION_MS + 500);
        assertEquals("103", playing());
        assertFalse(MyPlayer.get().isPlaying());

        MyPlayer.PLAY_MODE = 1;
        MyPlayer.get().playItem(2);
        // With PLAY_MODE 1 the extra second past the end lets the restarted item be seen playing.
        play(TXVodPlayer.DURATION_MS + 1500);
        assertEquals("103", playing());
        assertTrue(MyPlayer.get().isPlaying());
    }

    /** An item resumes at its saved time only with 8 s heard and 8 s left. */
    @Test
    public void resumeOnlyWithTimeHeardAndLeft() {
        login("13800000001");
        int[] position = {-1};
        // Keeps the last reported progress position in position[0] so each item's start point can
        // be read back.
        ITXVodPlayListener probe = new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle b) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) position[0] = b.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle b) {
            }
        };
        MyPlayer.get().register(probe, false);
        String url = StubServer.baseUrl() + "media/audio.wav";
        ArrayList<PlayListItem> items = new ArrayList<>();
        // The last argument is the saved position in seconds. Item 102 has 8 s heard and 352 s
        // left, so it resumes at 8 s; 1.5 s of play then reports 9000.
        items.add(new PlayListItem("102", "", url, "管理者的角色", 360, 8));
        // Only 5 s heard, which is under 8, so the item starts from 0 and reports 1000.
        items.add(new PlayListItem("103", "", url, "组建团队", 420, 5));
        // 235 of 240 s heard leaves only 5 s, so it also restarts from 0 and reports 1000.
        items.add(new PlayListItem("201", "", url, "学而时习之", 240, 235));
        MyPlayer.get().addPlayInfo(new PlayInfo(1, items));
        int[] expected = {9000, 1000, 1000};
        int[] seen = new int[3];
        for (int i = 0; i < 3; i++) {
            MyPlayer.get().playItem(i);
            // 1500 ms allows exactly one tick, one second after the start point.
            play(1500);
            seen[i] = position[0];
        }
        assertArrayEquals(expected, seen);
    }

    /** The transcript of the item playing, and the VIP agreements. */
    @Test
    public void transcripts() {
        login("13800000001");
        AudioPlayerActivity player = openPlayer(course1());
        // The transcript button opens ContentActivity for the item now playing.
        click(player.findViewById(R.id.player_content));
        ContentActivity content = launched(ContentActivity.class);
        assertEquals("文稿", content.getSupportActionBar().getTitle().toString());
        WebView web = content.findViewById(R.id.tv_content);
        // The page is loaded asynchronously, so the test waits until the WebView has received data
        // before checking its text.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("管理就是通过他人把事情做成"));

        // Each row holds a negative page id, the expected title and a phrase from the agreement;
        // ids -1 and -2 select agreements instead of a transcript.
        String[][] pages = {{"-1", "连续包月协议", "包月服务协议"}, {"-2", "VIP服务规则", "VIP会员服务协议"}};
        for (String[] p : pages) {
            ContentActivity.start(host(), Integer.parseInt(p[0]), null);
            ContentActivity vip = launched(ContentActivity.class);
            WebView v = vip.findViewById(R.id.tv_content);
            waitFor(() -> shadowOf(v).getLastLoadDataWithBaseURL() != null);
            assertEquals(p[1], vip.getSupportActionBar().getTitle().toString());
            assertTrue(shadowOf(v).getLastLoadDataWithBaseURL().data.contains(p[2]));
        }
    }

    /** Download the item playing, follow it to the end on the downloads screen, play the file from there. */
    @Test
    public void downloads() throws Exception {
        login("13800000001");
        DownLoadActivity.start(host());
        DownLoadActivity screen = launched(DownLoadActivity.class);
        RecyclerView list = screen.findViewById(R.id.download_list);
        assertEquals(0, list.getAdapter().getItemCount());

        AudioPlayerActivity player = openPlayer(course1());
        click(player.findViewById(R.id.player_download));
        waitToast("添加成功！");
        // The open downloads screen updates by itself until the single row reads 下载完成.
        waitFor(() -> texts(list, R.id.download_status).equals(Arrays.asList("下载完成")));
        assertEquals("什么是管理", text(row(list, 0), R.id.download_title));
        // Asking again for the same item is refused with 下载任务已经存在！.
        click(player.findViewById(R.id.player_download));
        waitToast("下载任务已经存在！");

        // Tapping a finished row plays the local file: notesType becomes -1, and its bytes match
        // the served file.
        row(list, 0).performClick();
        play(500);
        PlayListItem local = MyPlayer.get().getPlayInfo().list.get(0);
        assertEquals(-1, MyPlayer.get().getPlayInfo().notesType);
        assertArrayEquals(Files.readAllBytes(new File(StubServer.DIR, "media/audio.wav").toPath()),
                Files.readAllBytes(new File(local.url).toPath()));
        assertTrue(MyPlayer.get().isPlaying());

        // After reopening, the finished download is still listed, exactly once.
        DownLoadActivity.start(host());
        RecyclerView again = launched(DownLoadActivity.class).findViewById(R.id.download_list);
        assertEquals(Arrays.asList("什么是管理"), texts(again, R.id.download_title));
    }

    /** A download the server cannot give is shown as failed and never listed as finished. */
    @Test
    public void failedDownload() {
        login("13800000001");
        DownLoadActivity.start(host());
        RecyclerView list = launched(DownLoadActivity.class).findViewById(R.id.download_list);
        ArrayList<PlayListItem> items = new ArrayList<>();
        // The server has no such file, so this download must fail.
        items.add(new PlayListItem("101", "", StubServer.baseUrl() + "media/missing.wav", "什么是管理", 300, 0));
        click(openPlayer(new PlayInfo(1, items)).findViewById(R.id.player_download));
        waitFor(() -> texts(list, R.id.download_status).equals(Arrays.asList("下载出错")));
        row(list, 0).performClick();
        // The failed row does not switch playback to a local file; the player keeps the notesType
        // 1 list it was opened with.
        assertEquals(1, MyPlayer.get().getPlayInfo().notesType);

        DownLoadActivity.start(host());
        RecyclerView again = launched(DownLoadActivity.class).findViewById(R.id.download_list);
        // Failed downloads are not kept once the screen is reopened.
        assertEquals(0, again.getAdapter().getItemCount());
    }
}
