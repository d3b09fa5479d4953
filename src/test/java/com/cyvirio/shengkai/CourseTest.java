/*
 * Drives the course screens, audition, college page, notes and replies, history and my notes under
 * Robolectric against StubServer, checking view texts, toasts, player state and server rows. Most
 * screens are started from host() by their static start method and then built from the started
 * intent by launched(), so each start is followed by one launched() or next() in order. Lists are
 * read in two ways: row() and texts() bind a detached holder straight from the adapter with no
 * layout, while laidOut() measures and lays out for taps that need the row's place. freshPlayer()
 * resets process-wide singletons around each test and is reused by BookTest.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.AudioPlayerActivity;
import com.cyvirio.shengkai.activity.AuditionActivity;
import com.cyvirio.shengkai.activity.BuyActivity;
import com.cyvirio.shengkai.activity.CollegeActivity;
import com.cyvirio.shengkai.activity.CourseDetailActivity;
import com.cyvirio.shengkai.activity.CourseListActivity;
import com.cyvirio.shengkai.activity.HistoryActivity;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.activity.LoginActivity;
import com.cyvirio.shengkai.activity.MyNoteActivity;
import com.cyvirio.shengkai.activity.ReplyListActivity;
import com.cyvirio.shengkai.download.DownloadManager;
import com.cyvirio.shengkai.http.bean.CollegeBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myplayer.PlayerView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import server.State;
import server.StubServer;

/** Course list and page, audition, college, notes and replies, history, my notes. */
public class CourseTest extends AppTest {

    /** MyPlayer, the mini player and the download manager are process-wide: each test starts them afresh. */
    @Before
    @After
    public void freshPlayer() throws Exception {
        // Stops and clears the shared player and puts the play mode back to 0 before the mini
        // player view is removed.
        MyPlayer.get().destroy();
        MyPlayer.PLAY_MODE = 0;
        if (PlayerView.get() != null) PlayerView.get().remove();
        // DownloadManager keeps its instance in a static field; nulling it by reflection makes the
        // next use build a new one.
        Field f = DownloadManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // ButterKnife takes the next tap only after the main looper ran; a test may end before that
        f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        // Turns ButterKnife's static tap guard back on in case a test ended with it off.
        f.set(null, true);
    }

    /** A tap; the looper runs after it so that ButterKnife takes the next tap too. */
    static void click(View v) {
        v.performClick();
        // One idle runs the posted re-enable, so the next ButterKnife tap is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen's intent, checked to be for cls. */
    static Intent next(Class<?> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with an assertion when nothing was started, before the class name is read.
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A plain screen to start others from, as the app's screens do. */
    static Activity host() {
        // A bare Activity gives the static start methods a context to start from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen that was just started, which must be of class cls. */
    static <T extends Activity> T launched(Class<T> cls) {
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    /** Row pos of a list as its adapter builds it, waiting for the row to arrive. */
    static View row(RecyclerView list, int pos) {
        // The wait is on the adapter's count, not on layout; e.g. pos 1 waits for at least 2
        // items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        return bound(list, pos);
    }

    private static View bound(RecyclerView list, int pos) {
        RecyclerView.Adapter a = list.getAdapter();
        // A fresh holder of the row's view type is created and bound outside the list, so header
        // and item rows each get their own layout.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Row pos as the list lays it out (a tap on it may need its place in the list). */
    static View laidOut(RecyclerView list, int pos) {
        waitFor(() -> {
            // A height spec of 0 is UNSPECIFIED, letting the list measure to its full content
            // height in a 480-wide column.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The texts of view id in each row of a list (rows without it, like an empty view, left out). */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // The adapter is re-checked on each pass; with none the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView t = bound(list, i).findViewById(id);
            // Rows without the view are skipped, so headers or an empty view do not appear in the
            // list.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static void waitTexts(RecyclerView list, int id, String... expected) {
        // The whole ordered list must match, so a missing, extra or reordered row keeps waiting
        // until the 10 s limit fails it.
        waitFor(() -> texts(list, id).equals(Arrays.asList(expected)));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searching the decor view also reaches views outside the content area.
        return text(a.getWindow().getDecorView(), id);
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String playing() {
        PlayInfo info = MyPlayer.get().getPlayInfo();
        int i = MyPlayer.get().getCurrentPlay();
        // Uses the player's current index; null while there is no list or no current item (index
        // below 0).
        return info == null || i < 0 ? null : info.list.get(i).id;
    }

    /** Course 1's lessons as the course page hands them to the full player. */
    static PlayInfo course1() {
        ArrayList<PlayListItem> items = new ArrayList<>();
        String[] titles = {"什么是管理", "管理者的角色", "组建团队"};
        // Ids run 101 to 103 and durations 300, 360, 420 seconds, all on the same server audio
        // file.
        for (int i = 0; i < 3; i++) items.add(new PlayListItem("10" + (i + 1), "", StubServer.baseUrl() + "media/audio.wav", titles[i], 300 + 60 * i, 0));
        return new PlayInfo(1, items);
    }

    static CourseDetailActivity openCourse(String id) {
        // Start from a host, then build the started page from its intent.
        CourseDetailActivity.start(host(), id);
        return launched(CourseDetailActivity.class);
    }

    static void waitText(Activity a, int id, String expected) {
        waitFor(() -> text(a, id).equals(expected));
    }

    @Test
    public void courseList() {
        CourseListActivity.start(host());
        CourseListActivity screen = launched(CourseListActivity.class);
        TabLayout sort = screen.findViewById(R.id.class_sort), colleges = screen.findViewById(R.id.class_second);
        RecyclerView list = screen.findViewById(R.id.course_list);
        // Polled until the college tabs arrive, two in all, tab 1 being 国学.
        waitFor(() -> colleges.getTabCount() == 2);
        assertEquals("国学", colleges.getTabAt(1).getText().toString());
        waitTexts(list, R.id.course_title, "每日免费听", "高效管理十讲");
        assertEquals("3讲/¥99.00", text(row(list, 1), R.id.course_info2));

        // Sort tab 2 narrows the list to one course; college tab 1 then shows only 论语精读.
        sort.getTabAt(2).select();
        waitTexts(list, R.id.course_title, "高效管理十讲");
        colleges.getTabAt(1).select();
        waitTexts(list, R.id.course_title, "论语精读");

        row(list, 0).performClick();
        // The row's course id travels in the COURSE_ID extra.
        assertEquals("2", next(CourseDetailActivity.class).getStringExtra(CourseDetailActivity.COURSE_ID));
    }

    @Test
    public void boughtCoursePlays() {
        login("13800000001");
        // The paid order for course 1 makes the page show play and hide the audition button.
        paidUser1();
        CourseDetailActivity page = openCourse("1");
        waitText(page, R.id.course_detail_title, "高效管理十讲");
        assertEquals("120 人", text(page, R.id.course_detail_study_num));
        assertEquals("3 讲", text(page, R.id.course_detail_node_num));
        assertEquals("王老师，管理学教授", text(page, R.id.course_detail_teacher_intro).trim());
        assertEquals("播放", text(page, R.id.course_buy_btn));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.audition_btn).getVisibility());

        // open the first chapter and tap its second lesson
        RecyclerView nodes = page.findViewById(R.id.course_detail_list);
        // The chapter row is tapped while laid out; after it opens, rows 1 to 3 are its lessons,
        // so row 2 is the second lesson.
        View chapter = laidOut(nodes, 0);
        assertEquals("第一章 认识管理", text(chapter, R.id.course_title));
        chapter.performClick();
        View lesson = row(nodes, 2);
        assertEquals("管理者的角色", text(lesson, R.id.name_tv));
        lesson.performClick();
        // Tapping a lesson hands the player all three lessons and starts at that lesson, 102.
        assertEquals("102", playing());
        assertEquals(3, MyPlayer.get().getPlayInfo().list.size());

        page.findViewById(R.id.course_buy_btn).performClick();
        // The play button passes the whole lesson list to the full player; item 2 is lesson 103.
        PlayInfo all = next(AudioPlayerActivity.class).getParcelableExtra("PLAY_INFO");
        assertEquals("103", all.list.get(2).id);

        page.findViewById(R.id.share_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share2hy).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void courseNotBoughtOffersAuditionBuyAndGift() {
        login("13800000001");
        CourseDetailActivity page = openCourse("2");
        // Course 2 is not bought: the price shows on the buy button and audition is offered.
        waitText(page, R.id.course_buy_btn, "购买: ¥59.00");
        assertEquals("免费试听", text(page, R.id.audition_btn));
        page.findViewById(R.id.audition_btn).performClick();
        CourseBean audition = next(AuditionActivity.class).getParcelableExtra(AuditionActivity.AUDITION_TITLE);
        assertEquals("论语精读", audition.name);
        page.findViewById(R.id.course_buy_btn).performClick();
        assertEquals(BuyActivity.BUY_TYPE_BUY, next(BuyActivity.class).getIntExtra("BUY_TYPE", 0));
        // The page finishes after starting a purchase, so the gift is checked on a freshly opened
        // page.
        assertTrue(page.isFinishing());

        CourseDetailActivity again = openCourse("2");
        waitText(again, R.id.course_buy_btn, "购买: ¥59.00");
        again.findViewById(R.id.course_buy_give).performClick();
        assertEquals(BuyActivity.BUY_TYPE_GIVE, next(BuyActivity.class).getIntExtra("BUY_TYPE", 0));
        assertTrue(again.isFinishing());
    }

    /** A valid VIP plays any course and puts it on the shelf; logged out, the page sends to the login. */
    @Test
    public void vipShelfAndLogin() {
        login("13800000001");
        synchronized (StubServer.state()) {
            // v2_time is in seconds; now plus 86400 keeps the VIP valid for one more day.
            StubServer.state().byId("users", "1").addProperty("v2_time", System.currentTimeMillis() / 1000 + 86400);
        }
        CourseDetailActivity page = openCourse("2");
        waitText(page, R.id.audition_btn, "加入书架");
        assertEquals("播放", text(page, R.id.course_buy_btn));
        page.findViewById(R.id.audition_btn).performClick();
        // The shelf add lands on the server as one mycourses row before the text is checked.
        waitFor(() -> StubServer.state().where("mycourses", "course_id", "2").size() == 1);
        assertEquals("已加入书架", text(page, R.id.audition_btn));
        // A newly opened page reads the shelf state back from the server.
        waitText(openCourse("2"), R.id.audition_btn, "已加入书架");

        MyApp.setLoginInfo(null);
        CourseDetailActivity out = openCourse("1");
        // Logged out, the page finishes itself and starts the login screen.
        waitFor(out::isFinishing);
        next(LoginActivity.class);

        // offline, the add fails quietly: the page handles the failed call itself
        login("13800000001");
        CourseDetailActivity other = openCourse("1");
        waitText(other, R.id.audition_btn, "加入书架");
        // The server stops before the error hook is installed, so the tap's call fails and any
        // unhandled Rx error is captured.
        StubServer.stop();
        List<Throwable> errors = rxErrors();
        other.findViewById(R.id.audition_btn).performClick();
        // Waits for either an Rx error or a log line under the page's tag, whichever shows the
        // failed call was handled.
        waitFor(() -> !errors.isEmpty() || !ShadowLog.getLogsForTag("CourseDetailActivity").isEmpty());
        // Compared as text so that a failure prints the errors caught.
        assertEquals("[]", errors.toString());
    }

    /** The server says which lesson may be heard; a refused one changes neither the highlight nor what plays. */
    @Test
    public void auditionPlaysWhatTheServerAllows() {
        login("13800000001");
        CourseBean bean = new CourseBean();
        bean.id = "1";
        bean.name = "高效管理十讲";
        AuditionActivity.start(host(), bean);
        AuditionActivity screen = launched(AuditionActivity.class);
        // The title is built from the course name passed in the bean.
        assertEquals("试听 高效管理十讲", screen.getSupportActionBar().getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.audition_list);
        waitTexts(list, R.id.audition_title, "什么是管理", "管理者的角色", "组建团队");
        // Row 0 is the chapter header, so the lessons start at row 1; 300 seconds shows as 05:00.
        assertEquals("第一章 认识管理", text(row(list, 0), R.id.audition_group_title));
        assertEquals("05:00", text(row(list, 1), R.id.audition_time));
        assertEquals("1人学过", text(row(list, 1), R.id.audition_study_num));

        row(list, 1).findViewById(R.id.audition_play_btn).performClick();
        // Allowed lesson 101 plays and its button is selected.
        waitFor(() -> "101".equals(playing()));
        assertTrue(row(list, 1).findViewById(R.id.audition_play_btn).isSelected());

        row(list, 2).findViewById(R.id.audition_play_btn).performClick();
        // The refused lesson keeps the earlier highlight and playback unchanged.
        waitToast("该课程暂不支持试听");
        assertTrue(row(list, 1).findViewById(R.id.audition_play_btn).isSelected());
        assertFalse(row(list, 2).findViewById(R.id.audition_play_btn).isSelected());
        assertEquals("101", playing());
    }

    @Test
    public void collegePage() {
        CollegeBean college = new CollegeBean();
        college.id = "1";
        college.name = "管理学院";
        CollegeActivity.start(host(), college);
        CollegeActivity screen = launched(CollegeActivity.class);
        assertEquals("管理学院", screen.getSupportActionBar().getTitle().toString());
        RecyclerView courses = screen.findViewById(R.id.college_list_course), books = screen.findViewById(R.id.college_list_listen);
        waitTexts(courses, R.id.course_title, "高效管理十讲", "每日免费听");
        // The free course reads 2讲/¥0.00; the book list is read as it stands at this point.
        assertEquals("2讲/¥0.00", text(row(courses, 1), R.id.course_info2));
        assertEquals(Arrays.asList("被讨厌的勇气", "非暴力沟通"), texts(books, R.id.book_title));

        row(books, 1).findViewById(R.id.book_listen_btn).performClick();
        // The listen button on book row 1 plays item 3 after the audition check.
        waitFor(() -> "3".equals(playing()));
        row(courses, 0).performClick();
        assertEquals("1", next(CourseDetailActivity.class).getStringExtra(CourseDetailActivity.COURSE_ID));
        row(books, 0).performClick();
        assertEquals("1", next(ListenBookDetail.class).getStringExtra(ListenBookDetail.BOOK_ID));
    }

    /** Notes under the full player: read them, write one, open one's replies and reply. */
    @Test
    public void notesAndReplies() {
        login("13800000001");
        // Opens the full player on course 1's lessons, whose notes load under it.
        AudioPlayerActivity.start(host(), course1());
        AudioPlayerActivity player = launched(AudioPlayerActivity.class);
        RecyclerView notes = player.findViewById(R.id.player_notes);
        waitTexts(notes, R.id.course_note_content, "管理的核心是人");
        View note = row(notes, 0);
        assertEquals("王老师", text(note, R.id.course_note_username));
        assertEquals("共1条回复", text(note, R.id.course_note_reply_count));
        assertEquals("受教了", text(note, R.id.course_note_reply_content));

        ((EditText) player.findViewById(R.id.comment_content)).setText("先定目标");
        // click() idles the looper so the later taps on this screen are taken.
        click(player.findViewById(R.id.comment_btn));
        waitToast("发表成功");
        // The new note is listed before the older one and stored with notes_id 1.
        waitTexts(notes, R.id.course_note_content, "先定目标", "管理的核心是人");
        assertEquals("1", StubServer.state().find("notes", "content", "先定目标").get("notes_id").getAsString());

        row(notes, 1).performClick();
        ReplyListActivity replies = launched(ReplyListActivity.class);
        RecyclerView list = replies.findViewById(R.id.reply_list);
        assertEquals("管理的核心是人", text(row(list, 0), R.id.reply_note_content));
        assertEquals("受教了", text(row(list, 1), R.id.reply_item_content));
        ((EditText) replies.findViewById(R.id.comment_content)).setText("同意");
        // The reply is shown as row 1 with the user's nickname and stored as a second reply to
        // note 1.
        replies.findViewById(R.id.comment_btn).performClick();
        waitToast("回复成功");
        assertEquals("同意", text(row(list, 1), R.id.reply_item_content));
        assertEquals("学员小明", text(row(list, 1), R.id.reply_item_nick));
        assertEquals(2, StubServer.state().where("replies", "note_id", "1").size());
        replies.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(replies).getResultCode());
        // Going back returns RESULT_OK with UPDATE set to 1.
        assertEquals(1, shadowOf(replies).getResultIntent().getIntExtra("UPDATE", 0));
    }

    @Test
    public void historyByDay() {
        login("13800000001");
        // Handing course 1 to the player makes the app record a trail; the test waits for two
        // trail rows on the server.
        MyPlayer.get().addPlayInfo(course1());
        waitFor(() -> StubServer.state().all("trails").size() == 2);
        // create_time is in seconds, so it is multiplied by 1000 for Date; both dates are
        // formatted in the default time zone.
        long today = (long) State.num(StubServer.state().find("trails", "form_id", "101"), "create_time");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

        HistoryActivity.start(host());
        HistoryActivity screen = launched(HistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.history);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList(day.format(new Date(today * 1000)), day.format(new Date(1700000400000L))),
                texts(list, R.id.tv_his_date));
        // Days are listed newest first with the book or lesson heard on each day.
        assertEquals(Arrays.asList("什么是管理", "被讨厌的勇气"), texts(list, R.id.tv_his_book));
        assertTrue(text(row(list, 1), R.id.tv_his_time).endsWith(" 读了"));
    }

    @Test
    public void myNotes() {
        login("13800000001");
        MyNoteActivity.start(host());
        MyNoteActivity screen = launched(MyNoteActivity.class);
        RecyclerView list = screen.findViewById(R.id.mynote_list);
        waitTexts(list, R.id.title, "管理笔记");

        click(screen.findViewById(R.id.mynote_add));
        // The add button shows a dialog; its positive button sends the new notebook.
        android.app.AlertDialog add = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.notebook_title)).setText("读书笔记");
        add.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("添加成功");
        waitTexts(list, R.id.title, "管理笔记", "读书笔记");

        // Tapping a notebook shows its notes in the same list.
        row(list, 0).performClick();
        waitTexts(list, R.id.title, "被讨厌的勇气");
        assertEquals("课题分离", text(row(list, 0), R.id.desc));
        row(list, 0).performLongClick();
        // Item 1 of the long-press menu moves the note; its notes_id becomes 2 and it leaves this
        // notebook, which is then empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitToast("移动成功");
        assertEquals("2", StubServer.state().byId("notes", "2").get("notes_id").getAsString());
        assertEquals(0, list.getAdapter().getItemCount());

        // Back returns to the notebook list; item 1 of the long-press menu on the second notebook
        // deletes it along with its notes.
        screen.onBackPressed();
        waitTexts(list, R.id.title, "管理笔记", "读书笔记");
        row(list, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitToast("删除成功");
        waitTexts(list, R.id.title, "管理笔记");
        assertTrue(StubServer.state().where("notes", "notes_id", "2").isEmpty());
    }
}
