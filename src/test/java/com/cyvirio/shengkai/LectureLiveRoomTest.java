/*
 * Drives the viewer's live room and the host's push room in one process, with a second TIMManager
 * logged in as another group member. That member sends text or custom notify commands to the group
 * and records everything the rooms send there in got. A test sets the live record and logs in,
 * then calls member before opening the room under test, so the peer is already in the group. The
 * test then drives the UI and advances the main looper with later. After each test the peer logs
 * out and the app's IM manager singleton is uninitialized, so no IM login carries over.
 */
package com.cyvirio.shengkai;

import static com.cyvirio.shengkai.LectureLiveTest.later;
import static com.cyvirio.shengkai.LectureLiveTest.live;
import static com.cyvirio.shengkai.LectureLiveTest.next;
import static com.cyvirio.shengkai.LectureLiveTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.MainActivity;
import com.cyvirio.shengkai.http.bean.ZhuBoBean;
import com.cyvirio.shengkai.liveroom.LiveRoomActivity;
import com.cyvirio.shengkai.liveroom.MLVBLiveRoom;
import com.cyvirio.shengkai.liveroom.MyLiveRoomActivity;
import com.cyvirio.shengkai.liveroom.roomutil.im.IMMessageMgr;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The live rooms over the IM stand-in: a viewer's room and the host's, each with another member of the group. */
public class LectureLiveRoomTest extends AppTest {
    /**
     * Group id shared by the peer and the rooms; failedImLoginEndsQuietly also hands it to the
     * host room as the host's qid.
     */
    static final String GROUP = "live_group_1";
    /**
     * Callback for all of the peer's IM calls: any error fails the test with its description, and
     * success does nothing.
     */
    static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(desc);
        }

        @Override
        public void onSuccess() {
        }
    };
    /** What the other member received: text as is, custom messages as their json. */
    final List<String> got = new ArrayList<>();
    /**
     * Set by member; stays null in tests that never call member, which is why leave checks it.
     */
    TIMManager other;

    @After
    public void leave() {
        if (other != null) other.logout(NONE);
        // Uninitializing the app's IM manager singleton keeps one test's login and group state
        // from reaching the next test.
        IMMessageMgr.getInstance(RuntimeEnvironment.getApplication()).unInitialize();
    }

    /** Another member of the room's group, in this process. */
    void member(String uid, String nick) {
        other = new TIMManager();
        other.addMessageListener(msgs -> {
            for (TIMMessage m : msgs) {
                // Only the first element of each message is read, and any element that isn't text
                // is treated as custom data decoded as UTF-8.
                TIMElem e = m.getElement(0);
                got.add(e instanceof TIMTextElem ? ((TIMTextElem) e).getText()
                        : new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8));
            }
            return false;
        });
        // Login, nickname and group join run in this order. The nickname is what the rooms put
        // before the colon of the peer's chat rows.
        other.login(uid, "usersig-" + uid, NONE);
        other.modifySelfProfile(nick, "", NONE);
        other.applyJoinGroup(GROUP, "", NONE);
    }

    void say(String text) {
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        send(e);
    }

    void command(String msg) {
        TIMCustomElem e = new TIMCustomElem();
        // Builds {"cmd":"notify","msg":...} by concatenation, so msg must contain no quote or
        // backslash; the tests send stop and play.
        e.setData(("{\"cmd\":\"notify\",\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
        send(e);
    }

    void send(TIMElem e) {
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        other.sendGroupMessage(GROUP, m, NONE);
        // Advancing the looper 50 ms lets the room receive the message and post it to its list or
        // show its toast before the caller asserts.
        later(50);
    }

    LiveRoomActivity room() {
        LiveRoomActivity a = open(LiveRoomActivity.class, new Intent());
        // Two items in the teacher list mark the room as loaded; the chat asserts that follow rely
        // on this wait.
        waitFor(() -> list(a, R.id.live_teacher_list).getAdapter().getItemCount() == 2);
        return a;
    }

    static RecyclerView list(android.app.Activity a, int id) {
        return LectureLiveTest.list(a, id);
    }

    /**
     * Reads a child view, so it only works on a list that list() has just laid out.
     */
    static String row(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.msg_content)).getText().toString();
    }

    static boolean playing(View player) {
        // The play button's selected state is how these tests read whether the player is running.
        return player.findViewById(R.id.my_live_play_btn).isSelected();
    }

    static void sendChat(android.app.Activity a, String text) {
        ((EditText) a.findViewById(R.id.comment_content)).setText(text);
        // Sends through the room's own comment box and button, then advances 50 ms so the peer
        // receives it or the toast appears.
        a.findViewById(R.id.comment_btn).performClick();
        later(50);
    }

    /** The stream plays, the teacher tab shows the past messages, the chat goes both ways, full screen and back, leaving asks. */
    @Test
    public void viewerWatchesChatsAndLeaves() {
        live(1, "");
        // The room user is 13800000001; the peer, user 2, carries the nickname asserted in the
        // chat rows.
        login("13800000001");
        member("2", "王老师");
        LiveRoomActivity a = room();
        // Rows read nick:text; this past message shows an empty part before the colon.
        assertEquals(":欢迎来到直播间，今晚八点开讲", row(list(a, R.id.live_teacher_list), 0));
        View player = a.findViewById(R.id.my_liveview);
        // No click is needed: the stream is already playing once the room has loaded.
        assertTrue(playing(player));

        say("大家好");
        assertEquals("王老师:大家好", row(list(a, R.id.live_chat_list), 0));
        sendChat(a, "老师好");
        // The room sends the plain text with no nickname prefix, and the peer gets exactly one
        // message.
        assertEquals("[老师好]", got.toString());

        // Full screen moves the same player view into video_container2. The first back press
        // returns it to video_container1 instead of leaving the room.
        player.findViewById(R.id.player_live_full_screen).performClick();
        assertEquals(a.findViewById(R.id.video_container2), player.getParent());
        a.onBackPressed();
        assertEquals(a.findViewById(R.id.video_container1), player.getParent());

        // The second back press only opens a dialog; the room finishes after its positive button.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
    }

    /** The host's "stop" pauses the stream, "play" restarts it a second later. */
    @Test
    public void hostCommandsStopAndResumeTheStream() {
        live(1, "");
        login("13800000001");
        member("2", "王老师");
        View player = room().findViewById(R.id.my_liveview);

        // Stop pauses at once and shows a toast. Play also shows its toast at once, but the player
        // only runs again after another second of looper time.
        command("stop");
        assertEquals("直播已暂停", ShadowToast.getTextOfLatestToast());
        assertFalse(playing(player));
        command("play");
        assertEquals("恢复直播", ShadowToast.getTextOfLatestToast());
        assertFalse(playing(player));
        later(1000);
        assertTrue(playing(player));
    }

    /** A message sent before the room has joined its group is refused and reaches nobody. */
    @Test
    public void messageBeforeJoiningIsNotSent() {
        live(1, "");
        login("13800000001");
        member("2", "王老师");
        LiveRoomActivity a;
        // Holding the stub server's state monitor blocks any server work that synchronizes on it.
        // The room therefore opens and sends before its setup through the server can finish.
        synchronized (StubServer.state()) {
            a = open(LiveRoomActivity.class, new Intent());
            sendChat(a, "抢先");
            assertEquals("IM 未登录，发送消息失败！", ShadowToast.getTextOfLatestToast());
        }
        // Once the lock is released the room finishes loading, and the same send path now reaches
        // the peer.
        waitFor(() -> list(a, R.id.live_teacher_list).getAdapter().getItemCount() == 2);
        sendChat(a, "现在");
        assertEquals("[现在]", got.toString());
    }

    /** A failed IM login (no signature here) leaves either room without chat, ending quietly. */
    @Test
    public void failedImLoginEndsQuietly() {
        live(1, "");
        // This time the room user is 13800000002 with an emptied sing, and the peer joins as user
        // 1.
        login("13800000002").sing = "";
        member("1", "学员小明");
        // The list rxErrors returns must still be empty at the end.
        List<Throwable> errors = rxErrors();
        LiveRoomActivity a = room();
        sendChat(a, "老师好");
        assertEquals("IM 未登录，发送消息失败！", ShadowToast.getTextOfLatestToast());
        ZhuBoBean host = new ZhuBoBean();
        host.qid = GROUP;
        // start, called on the viewer room, issues the intent for the host room. next() takes that
        // intent so the host room opens with GROUP as its qid.
        MyLiveRoomActivity.start(a, host);
        open(MyLiveRoomActivity.class, next());
        later(50);
        // Neither room raised an error, and nothing reached the group.
        assertEquals("[]", errors.toString());
        assertEquals("[]", got.toString());
    }

    /** A camera failure while only previewing, before any push, is not reported; after a start it is. */
    @Test
    public void cameraFailureBeforeAPush() throws Exception {
        // Drives MLVBLiveRoom directly with a preview view and no activity.
        MLVBLiveRoom room = new MLVBLiveRoom(RuntimeEnvironment.getApplication());
        room.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        // The push listener is read from its field by reflection, so that push events can be fed
        // in by hand.
        Field f = MLVBLiveRoom.class.getDeclaredField("mTXLivePushListener");
        f.setAccessible(true);
        ITXLivePushListener pusher = (ITXLivePushListener) f.get(room);
        // Fed during preview only, this event reaches no callback, and codes does not exist yet.
        pusher.onPushEvent(-1301, new Bundle());
        List<Integer> codes = new ArrayList<>();
        // After the start, the callback first gets 0 and then the code of the event fed below,
        // which gives [0, -1301].
        room.startPushStrean("rtmp://localhost/live/1", (code, info) -> codes.add(code));
        later(50);
        pusher.onPushEvent(-1301, new Bundle());
        assertEquals("[0, -1301]", codes.toString());
    }

    /** The host previews, starts and stops the push (viewers told "play"/"stop") and sees the chat. */
    @Test
    public void hostPushesAndSeesTheChat() {
        login("13800000002");
        MainActivity m = open(MainActivity.class, new Intent());
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> m.findViewById(R.id.me_live_btn) != null && m.findViewById(R.id.me_live_btn).getVisibility() == View.VISIBLE);
        m.findViewById(R.id.me_live_btn).performClick();
        // The peer joins before the host room opens, so it receives both notifications.
        member("1", "学员小明");
        MyLiveRoomActivity a = open(MyLiveRoomActivity.class, next());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pusher_tx_cloud_view).getVisibility());

        View push = a.findViewById(R.id.my_live_play_btn);
        push.performClick();
        // The button is disabled right after the click while the push starts; it is selected 50 ms
        // later.
        assertFalse(push.isEnabled());
        later(50);
        assertTrue(push.isSelected());
        push.performClick();
        assertFalse(push.isSelected());
        later(50);
        // Starting the push sends play and stopping it sends stop, in that order, as custom notify
        // messages.
        assertEquals("[{\"cmd\":\"notify\",\"msg\":\"play\"}, {\"cmd\":\"notify\",\"msg\":\"stop\"}]", got.toString());

        say("老师好");
        assertEquals("学员小明:老师好", row(list(a, R.id.liveroom_msg_list), 0));
    }
}
