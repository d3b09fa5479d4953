/*
 * Drives the audio-book screens under Robolectric against StubServer, logging in and seeding paid
 * orders through AppTest only where a case needs them, then checking row texts, toasts, player
 * state, server rows and started intents. Screens open fully through open(); row() measures and
 * lays out a RecyclerView until the wanted holder exists; next() takes the next started intent off
 * the application's queue, so each tap that starts a screen must be matched by one next() in the
 * same order. The shared player and tap guard are reset around every test through
 * CourseTest.freshPlayer.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvirio.shengkai.activity.AudioPlayerActivity;
import com.cyvirio.shengkai.activity.AuthorActivity;
import com.cyvirio.shengkai.activity.BookClassifyActivity;
import com.cyvirio.shengkai.activity.BuyActivity;
import com.cyvirio.shengkai.activity.GoodBookListActivity;
import com.cyvirio.shengkai.activity.GoodBookListDetailActivty;
import com.cyvirio.shengkai.activity.JieDuActivity;
import com.cyvirio.shengkai.activity.ListenActivity;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.activity.MyCollectActivity;
import com.cyvirio.shengkai.activity.NewBookActivity;
import com.cyvirio.shengkai.activity.SearchActivity;
import com.cyvirio.shengkai.activity.VipActivity;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

/** Audio-book jobs: the audio-book home, a book's page, new books, book lists, classes, interpreters, search, my collection. */
public class BookTest extends AppTest {

    /** The player, the mini player and ButterKnife's tap guard are process-wide: reset as CourseTest does. */
    @Before
    @After
    public void freshPlayer() throws Exception {
        // A throwaway CourseTest instance does the reset; since this runs both before and after
        // each test, a play list or a disabled tap guard left by one test cannot leak into the
        // next.
        new CourseTest().freshPlayer();
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the screen is shown and its
     * first server calls have been sent, though their answers may still be pending.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // An intent with no extras, for screens that need none.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next started screen's intent, checked to be for cls. */
    private static Intent next(Class<?> cls) {
        // Each call removes one intent from the queue, so a second next() sees the screen started
        // after the first one.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Row pos of a list as laid out, waiting for the adapter and the row to arrive. */
    private static View row(RecyclerView list, int pos) {
        // Holders exist only for rows that have been laid out, so every pass measures and lays out
        // again: exactly 1080 wide and up to 8000 high, enough room for the first rows to be built
        // once the adapter has them.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        // Read again after the wait, since the lambda cannot hand the view out.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A tap; ButterKnife takes no second tap before the main looper has run. */
    private static void tap(View v) {
        v.performClick();
        // The condition holds at once, so there is no loop, but waitFor still idles the main
        // looper once at the end, which runs ButterKnife's posted re-enable of clicks.
        waitFor(() -> true);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String playing() {
        // Reads the first item of the player's list rather than the current index, and null while
        // nothing has been handed to the player.
        return MyPlayer.get().getPlayInfo() == null ? null : MyPlayer.get().getPlayInfo().list.get(0).id;
    }

    /** Opens a book list's page from the book-list screen's row pos. */
    private static GoodBookListDetailActivty openList(Activity from, int pos) {
        // The book-list screen and my collection keep their lists under different ids;
        // new_book_list is tried first and collect_list is the fallback.
        RecyclerView lists = from.findViewById(R.id.new_book_list);
        if (lists == null) lists = from.findViewById(R.id.collect_list);
        row(lists, pos).performClick();
        // The tap starts the detail page, whose intent (with its list id) is used to open it for
        // real.
        return open(GoodBookListDetailActivty.class, next(GoodBookListDetailActivty.class));
    }

    @Test
    public void listenHome() {
        login("13800000001");
        // The paid orders make the test expect row 0 as the bought book with a play button, while
        // row 1 still offers a trial.
        paidUser1();
        ListenActivity home = open(ListenActivity.class);
        RecyclerView books = home.findViewById(R.id.book_list);
        View bought = row(books, 0), other = row(books, 1);
        assertEquals("被讨厌的勇气", text(bought, R.id.book_title));
        assertEquals("播放", text(bought, R.id.book_listen_btn));
        assertEquals("试听", text(other, R.id.book_listen_btn));
        // The trial on row 1 goes through the audition check, so the player is polled until it
        // holds item 3 instead of being checked at once.
        other.findViewById(R.id.book_listen_btn).performClick();
        waitFor(() -> "3".equals(playing()));

        // Checked only after playback started; the test waits for the VIP entry to appear, then
        // taps it.
        waitFor(() -> home.findViewById(R.id.vip_view).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.vip_view).performClick();
        next(VipActivity.class);

        Banner banner = home.findViewById(R.id.listen_banner);
        waitFor(() -> banner.getAdapter() != null);
        // The banner's ViewPager2 keeps its pages in a RecyclerView as its first child, so row 0
        // is the first banner page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        row(pages, 0).performClick();
        assertTrue(next(BrowserActivity.class).getStringExtra("GO_TO_URL").endsWith("media/img.png"));

        // Buttons and the screens they start are paired by index; tap() idles the looper between
        // them so ButterKnife takes each following tap.
        int[] buttons = {R.id.search_btn, R.id.listen_new_btn, R.id.listen_good_btn, R.id.listen_jiedu_btn, R.id.listen_classify_btn};
        Class<?>[] screens = {SearchActivity.class, NewBookActivity.class, GoodBookListActivity.class, JieDuActivity.class,
                BookClassifyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home.findViewById(buttons[i]));
            next(screens[i]);
        }
    }

    @Test
    public void bookPage() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenBookDetail.class).putExtra(ListenBookDetail.BOOK_ID, "3");
        ListenBookDetail page = open(ListenBookDetail.class, intent);
        // The detail arrives asynchronously, so the title is polled before the price text is read.
        waitFor(() -> text(page.findViewById(android.R.id.content), R.id.book_detail_title).equals("非暴力沟通"));
        assertEquals("购买: ¥9.90", text(page.findViewById(android.R.id.content), R.id.book_buy_btn));
        page.findViewById(R.id.audition_btn).performClick();
        waitFor(() -> "3".equals(playing()));

        TextView shelf = page.findViewById(R.id.book_shelf_btn);
        assertEquals("加入书架", shelf.getText().toString());
        shelf.performClick();
        waitFor(() -> shelf.getText().toString().equals("已加入书架"));
        // The shelf flip is confirmed on the server too: exactly one shelf row for audio 3.
        assertEquals(1, StubServer.state().where("shelf", "audio_id", "3").size());

        ((TextView) page.findViewById(R.id.comment_content)).setText("好书");
        page.findViewById(R.id.comment_btn).performClick();
        waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView notes = page.findViewById(R.id.book_detail_notes);
        // Row 0 may at first be a row without a note text, so the wait is for the view to be
        // present, not for its text.
        waitFor(() -> row(notes, 0).findViewById(R.id.course_note_content) != null);
        assertEquals("好书", text(row(notes, 0), R.id.course_note_content));

        RecyclerView others = page.findViewById(R.id.book_detail_list);
        row(others, 0).performClick();
        // The first book in the related list opens book 1's page.
        assertEquals("1", next(ListenBookDetail.class).getStringExtra(ListenBookDetail.BOOK_ID));

        page.findViewById(R.id.share_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share2hy).performClick();
        // Choosing a share target closes the share dialog.
        assertFalse(share.isShowing());

        // Buy and gift both start BuyActivity and differ only in BUY_TYPE; the test expects the
        // page to finish after the gift.
        page.findViewById(R.id.book_buy_btn).performClick();
        assertEquals(BuyActivity.BUY_TYPE_BUY, next(BuyActivity.class).getIntExtra("BUY_TYPE", 0));
        page.findViewById(R.id.book_buy_give).performClick();
        assertEquals(BuyActivity.BUY_TYPE_GIVE, next(BuyActivity.class).getIntExtra("BUY_TYPE", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void newBooks() {
        NewBookActivity screen = open(NewBookActivity.class);
        RecyclerView books = screen.findViewById(R.id.new_book_list);
        // Without a login; the test expects 人类简史 first and 非暴力沟通 second.
        assertEquals("人类简史", text(row(books, 0), R.id.book_title));
        assertEquals("非暴力沟通", text(row(books, 1), R.id.book_title));
        row(books, 1).performClick();
        assertEquals("3", next(ListenBookDetail.class).getStringExtra(ListenBookDetail.BOOK_ID));
    }

    @Test
    public void bookLists() {
        login("13800000001");
        paidUser1();
        GoodBookListActivity lists = open(GoodBookListActivity.class);
        View first = row(lists.findViewById(R.id.new_book_list), 0);
        assertEquals("心理成长书单", text(first, R.id.goodbook_list_title));
        // The list row reads 56 views; opening the page is expected to count one more, so the
        // detail title is polled for 57.
        assertEquals("共2本/56人看过", text(first, R.id.goodbook_list_desc2));

        GoodBookListDetailActivty page = openList(lists, 0);
        View root = page.findViewById(android.R.id.content);
        waitFor(() -> text(root, R.id.goodbook_list_detail_title2).equals("共2本/57人看过"));
        RecyclerView books = page.findViewById(R.id.goodbook_list_detail_list);
        // Book 1 is paid, so its row shows play; row 1's button plays item 3 after the audition
        // check.
        assertEquals("播放", text(row(books, 0), R.id.goodbook_list_detail_list__btn));
        assertEquals("2.说出心里话", text(row(books, 1), R.id.goodbook_list_detail_list_desc));
        row(books, 1).findViewById(R.id.goodbook_list_detail_list__btn).performClick();
        waitFor(() -> "3".equals(playing()));
        waitFor(() -> page.findViewById(R.id.vip_view).getVisibility() == View.VISIBLE);

        View fav = page.findViewById(R.id.btn_fav);
        // The favourite starts off; each tap flips it and adds or removes user 1's book_likes row,
        // 1 then 0.
        assertFalse(fav.isSelected());
        fav.performClick();
        waitFor(fav::isSelected);
        assertEquals(1, StubServer.state().where("book_likes", "uid", "1").size());
        fav.performClick();
        waitFor(() -> !fav.isSelected());
        assertEquals(0, StubServer.state().where("book_likes", "uid", "1").size());

        page.findViewById(R.id.share_btn).performClick();
        // No assertion follows: the tap on the moments target only has to run without throwing.
        ShadowDialog.getLatestDialog().findViewById(R.id.share2pyq).performClick();
    }

    @Test
    public void booksByCollegeAndLabel() {
        BookClassifyActivity screen = open(BookClassifyActivity.class);
        TextView count = screen.findViewById(R.id.classify_labels_count);
        RecyclerView colleges = screen.findViewById(R.id.classify_left_list), labels = screen.findViewById(R.id.classify_right_top_list);
        // The count is set once the first load arrives; label row 0 is the all-labels entry.
        waitFor(() -> count.getText().toString().equals("共2个内容"));
        assertEquals("全部", text(row(labels, 0), R.id.classify_item_title));
        assertEquals("被讨厌的勇气", text(row(screen.findViewById(R.id.classify_right_list), 0), R.id.book_title));

        // College row 1 swaps the books; label row 1 under it matches none, so the count falls to
        // 0.
        row(colleges, 1).performClick();
        waitFor(() -> text(row(screen.findViewById(R.id.classify_right_list), 0), R.id.book_title).equals("人类简史"));
        row(labels, 1).performClick();
        waitFor(() -> count.getText().toString().equals("共0个内容"));
    }

    @Test
    public void interpretersAndAuthor() {
        JieDuActivity screen = open(JieDuActivity.class);
        View teacher = row(screen.findViewById(R.id.jiedu_list), 0);
        assertEquals("王老师", text(teacher, R.id.author_name));
        // The interpreter row nests its own list of books; row 1 of that inner list is checked.
        assertEquals("共2本  1.2万人听过", text(teacher, R.id.author_desc));
        assertEquals("非暴力沟通", text(row(teacher.findViewById(R.id.teacher_audio_list), 1), R.id.teacher_audio_title));
        teacher.performClick();

        AuthorActivity author = open(AuthorActivity.class, next(AuthorActivity.class));
        View book = row(author.findViewById(R.id.author_book_list), 0);
        assertEquals("共2 本", text(author.findViewById(android.R.id.content), R.id.author_desc));
        assertEquals("管理学教授", text(author.findViewById(android.R.id.content), R.id.author_desc2));
        // Rows on the author's page hide the listen button.
        assertEquals(View.GONE, book.findViewById(R.id.book_listen_btn).getVisibility());
        book.performClick();
        assertEquals("1", next(ListenBookDetail.class).getStringExtra(ListenBookDetail.BOOK_ID));
    }

    @Test
    public void search() {
        SearchActivity screen = open(SearchActivity.class);
        TextView kw = screen.findViewById(R.id.search_kw);
        RecyclerView results = screen.findViewById(R.id.result_list);
        // An empty keyword gives a toast and the test expects no list change.
        tap(screen.findViewById(R.id.search_btn));
        assertEquals("搜索关键词不能为空！", ShadowToast.getTextOfLatestToast());
        kw.setText("历史");
        tap(screen.findViewById(R.id.search_btn));
        // Results interleave section headers and items: row 0 header, row 1 book, row 2 header,
        // row 3 book list, four rows in all.
        waitFor(() -> results.getAdapter().getItemCount() == 4);
        assertEquals("听书", text(row(results, 0), R.id.tvTitle));
        assertEquals("万历十五年", text(row(results, 1), R.id.search_result_title));
        assertEquals("书单", text(row(results, 2), R.id.tvTitle));
        row(results, 3).performClick();
        assertEquals("2", next(GoodBookListDetailActivty.class).getStringExtra("BOOK_LIST_ID"));
    }

    @Test
    public void myCollection() {
        login("13800000001");
        // Only create and start here, so the observer is registered before postCreate and resume
        // send the first load.
        ActivityController<MyCollectActivity> mine = Robolectric.buildActivity(MyCollectActivity.class).create().start();
        RecyclerView list = mine.get().findViewById(R.id.collect_list);
        // the first load is answered before the second starts, so that neither can overtake the other
        AtomicInteger loads = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads.incrementAndGet();
            }
        });
        mine.postCreate(null).resume().visible();
        // One load has been answered; row 0 then has no list title, meaning the collection is
        // empty.
        waitFor(() -> loads.get() == 1);
        assertNull(row(list, 0).findViewById(R.id.goodbook_list_title));
        JsonObject like = new JsonObject();
        like.addProperty("uid", "1");
        like.addProperty("books_id", "2");
        // Locks the server state while changing it, as server threads read the same tables.
        synchronized (StubServer.state()) {
            StubServer.state().add("book_likes", like);
        }
        // Pause and resume make the screen load again, now finding book list 2.
        mine.pause().resume();
        waitFor(() -> row(list, 0).findViewById(R.id.goodbook_list_title) != null);
        assertEquals("历史书单", text(row(list, 0), R.id.goodbook_list_title));
        assertEquals("共2本/34人看过", text(row(list, 0), R.id.goodbook_list_desc2));

        // Paused while the detail page is in front, then resumed after the unlike so the
        // collection reloads and shows empty again.
        mine.pause();
        GoodBookListDetailActivty page = openList(mine.get(), 0);
        View fav = page.findViewById(R.id.btn_fav);
        // Book list 2 is liked, so the favourite loads as selected; the tap removes the like.
        waitFor(fav::isSelected);
        fav.performClick();
        waitFor(() -> !fav.isSelected());
        mine.resume();
        waitFor(() -> row(list, 0).findViewById(R.id.goodbook_list_title) == null);
    }

    /** A bought book plays at once with no check; any other goes through the audition check, and a refused check plays nothing. */
    @Test
    public void playWhenBoughtAuditionOtherwise() {
        login("13800000001");
        paidUser1();
        synchronized (StubServer.state()) {
            // Audition off on every audio, so only a bought book can play.
            for (JsonObject a : StubServer.state().all("audios")) a.addProperty("audition", 0);
        }
        ListenActivity home = open(ListenActivity.class);
        RecyclerView books = home.findViewById(R.id.book_list);
        row(books, 0).findViewById(R.id.book_listen_btn).performClick();
        // Checked with no wait: the bought book plays at once, with no server check.
        assertEquals("1", playing());
        row(books, 1).findViewById(R.id.book_listen_btn).performClick();
        waitFor(() -> "该听书暂不支持试听".equals(ShadowToast.getTextOfLatestToast()));
        // The refused check leaves book 1 playing.
        assertEquals("1", playing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenBookDetail.class).putExtra(ListenBookDetail.BOOK_ID, "1");
        ListenBookDetail page = open(ListenBookDetail.class, intent);
        TextView play = page.findViewById(R.id.book_buy_btn);
        // On a bought book the buy button becomes play and the audition button is gone; the tap
        // opens the full player.
        waitFor(() -> play.getText().toString().equals("播放"));
        assertEquals(View.GONE, page.findViewById(R.id.audition_btn).getVisibility());
        play.performClick();
        next(AudioPlayerActivity.class);
    }

    /** A word that matches nothing clears the earlier results and shows no section. */
    @Test
    public void searchWithNoResult() {
        SearchActivity screen = open(SearchActivity.class);
        RecyclerView results = screen.findViewById(R.id.result_list);
        ((TextView) screen.findViewById(R.id.search_kw)).setText("书");
        tap(screen.findViewById(R.id.search_btn));
        // A first search fills the list, so the later empty result must clear earlier rows.
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        ((TextView) screen.findViewById(R.id.search_kw)).setText("没有这个词");
        tap(screen.findViewById(R.id.search_btn));
        waitFor(() -> results.getAdapter().getItemCount() == 0);
    }
}
