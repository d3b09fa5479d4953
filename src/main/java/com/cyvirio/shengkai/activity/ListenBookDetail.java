/*
 * Detail page for one audio book whose id comes from the intent. initData waits for four requests
 * (bought state, details, shelf state, user info) and only then fills the page and decides the
 * main button. It becomes play when the user is a valid VIP or has bought the book; otherwise it
 * becomes buy, plus audition. Recommendations, notes and note posting run as separate requests.
 * Playing opens AudioPlayerActivity with a one-item PlayInfo, while an audition passes the same
 * kind of PlayInfo to MyPlayer once the server allows it.
 */
package com.cyvirio.shengkai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.adapter.CourseNoteListAdapter;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.BookDetailBean;
import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.IfBuyBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myview.WxShareDialog;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Audio book page: info, play or audition, buy and give, bookshelf, share, notes and other
 * recommendations.
 */
public class ListenBookDetail extends BaseFloatActivity {

    @BindView(R.id.book_detail_cover)
    ImageView book_detail_cover;
    @BindView(R.id.book_detail_title)
    TextView book_detail_title;
    @BindView(R.id.book_detail_desc)
    TextView book_detail_desc;
    @BindView(R.id.book_detail_time)
    TextView book_detail_time;
    @BindView(R.id.book_detail_list)
    RecyclerView book_detail_list;
    @BindView(R.id.book_detail_notes)
    RecyclerView book_detail_notes;
    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.comment_btn)
    View comment_btn;
    @BindView(R.id.share_btn)
    View share_btn;
    @BindView(R.id.book_shelf_btn)
    TextView book_shelf_btn;
    @BindView(R.id.audition_btn)
    TextView audition_btn;
    @BindView(R.id.book_buy_give)
    TextView book_buy_give;
    @BindView(R.id.book_buy_btn)
    Button book_buy_btn;

    /**
     * Intent extra key for the book id; onCreate stops setting up when the id is empty.
     */
    public static final String BOOK_ID = "BOOK_ID";
    String bookId;
    CourseNoteListAdapter noteListAdapter = new CourseNoteListAdapter();

    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, ListenBookDetail.class);
        intent.putExtra(BOOK_ID, bookId);
        context.startActivity(intent);
    }

    /**
     * Asks the server whether this book may be auditioned; callback fires only on success.
     */
    public static void CheckBookAudition(String bookId, final AuditionCallback callback) {
        // The callback's iAddDisPosable is handed to HttpCallBack2 in place of an activity, so any
        // caller holding an AuditionCallback can use this helper. On failure nothing is called
        // back.
        RetrofitUtils.getHttpService(ListenBookApi.class).audition(bookId)
                .subscribe(new HttpCallBack2<Result<Object>>(callback.iAddDisPosable) {
                    @Override
                    public void onSuccess(Result<Object> objectResult) {
                        callback.onSuccess();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_listen_book_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra(BOOK_ID);
        // With no id, none of the requests or listeners are set up.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        book_detail_notes.setAdapter(noteListAdapter);
        noteListAdapter.setOnItemClickListener((bean, pos) -> ReplyListActivity.start(this, bean));
        comment_btn.setOnClickListener(v -> postNote());
        initData();
        loadNotes();
    }

    private void initData() {
        ListenBookApi httpService = RetrofitUtils.getHttpService(ListenBookApi.class);
        // zip combines only when all four wrapped requests have each emitted once. Because request
        // emits only on success, a single failed call leaves the page unfilled. The combiner's
        // return value 0 is unused, and the subscription is passed to add.
        add(Observable.zip(
                request(httpService.ifbuy(bookId)),
                request(httpService.audio_article(bookId)),
                request(httpService.ifadd(bookId)),
                request(RetrofitUtils.getHttpService(MyApi.class).getUserInfo()),
                (IfBuyBean ifBuyBean, BookDetailBean bookBean, Integer joinShelf, UserInfo userInfo) -> {
                    initView(bookBean, joinShelf);
                    // Playback is open when VipActivity.validVip accepts the user's v1_time or
                    // ifbuy is 1. For example, ifbuy 0 with a rejected v1_time falls through to
                    // the buy branch.
                    if (VipActivity.validVip(userInfo.v1_time) || ifBuyBean.ifbuy == 1) {
                        book_buy_btn.setText("播放");
                        book_buy_btn.setOnClickListener(v -> AudioPlayerActivity.start(this, getPlayInfo(bookBean)));
                        audition_btn.setVisibility(View.GONE);
                    } else {
                        // price is inserted as it stands, so a price of "9.9" shows as 购买: ¥9.9.
                        book_buy_btn.setText(String.format("购买: ¥%s", bookBean.price));
                        book_buy_btn.setOnClickListener(v -> {
                            // The page is finished after starting the purchase. The give button
                            // starts BuyActivity the same way, differing only in the buy type.
                            BuyActivity.start(this, BuyActivity.BUY_TYPE_BUY, bookBean, 2);
                            finish();
                        });
                        audition_btn.setVisibility(View.VISIBLE);
                        // An audition only loads the book into MyPlayer after the server allows
                        // it; this screen stays open.
                        audition_btn.setOnClickListener(v -> CheckBookAudition(bookId, new AuditionCallback(this) {
                            @Override
                            public void onSuccess() {
                                MyPlayer.get().addPlayInfo(getPlayInfo(bookBean));
                            }
                        }));
                    }
                    return 0;
                })
                .subscribe());
        // Recommendations load on their own, outside the zip, so they show even when the zipped
        // calls fail.
        httpService.qitatuijia(bookId).subscribe(new HttpCallBack2<Result<ArrayList<BookBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<BookBean>> result) {
                book_detail_list.setAdapter(new BookListAdapter(result.info) {
                    @Override
                    public void OnAudition(BookBean book) {
                        // Builds a one-item play list from the recommended book, as a mutable
                        // ArrayList copy of the singleton list.
                        PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, new ArrayList<>(Collections.singletonList(
                                new PlayListItem(book.id, book.thumb, book.url, book.name, book.length))));
                        AuditionCallback callback = new AuditionCallback(ListenBookDetail.this) {
                            @Override
                            public void onSuccess() {
                                MyPlayer.get().addPlayInfo(playInfo);
                            }
                        };
                        // Books already bought skip the server audition check and go straight to
                        // MyPlayer.
                        if (book.ifbuy == 1) {
                            callback.onSuccess();
                        } else {
                            CheckBookAudition(book.id, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits the info of a successful answer; a failed one never emits, so zip does not combine.
     */
    private <T> Observable<T> request(Observable<Result<T>> observable) {
        // Each subscription to the returned Observable sends the wrapped request once. The inner
        // callback is tied to this activity, like the other calls.
        return Observable.create(emitter -> observable.subscribe(new HttpCallBack2<Result<T>>(this) {
            @Override
            public void onSuccess(Result<T> result) {
                emitter.onNext(result.info);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure with code 701 closes the page; other failures only keep this request
                // from emitting.
                if (code == 701) {
                    finish();
                }
            }
        }));
    }

    /**
     * Single-item play list typed NOTES_TYPE_LISTEN, so the player loads notes of the same type as
     * this page.
     */
    private PlayInfo getPlayInfo(BookDetailBean bean) {
        ArrayList<PlayListItem> items = new ArrayList<>();
        items.add(new PlayListItem(bean.id, bean.thumb, bean.url, bean.name, bean.length));
        return new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, items);
    }

    private void initView(BookDetailBean bean, int joinShelf) {
        MyUtils.loadImg(book_detail_cover, bean.thumb);
        book_detail_title.setText(bean.name);
        book_detail_desc.setText(bean.description);
        book_detail_time.setText(MyUtils.time2str(bean.length, true));
        // As in CourseDetailActivity, 0 means the book is already on the shelf.
        if (joinShelf == 0) {
            book_shelf_btn.setText("已加入书架");
        } else {
            book_shelf_btn.setText("加入书架");
            // After a successful add the listener is removed, so a second tap cannot send addTo
            // again.
            book_shelf_btn.setOnClickListener(v -> RetrofitUtils.getHttpService(ListenBookApi.class)
                    .addTo(bookId)
                    .subscribe(new HttpCallBack2<Result<Object>>(this) {
                        @Override
                        public void onSuccess(Result<Object> result) {
                            book_shelf_btn.setText("已加入书架");
                            book_shelf_btn.setOnClickListener(null);
                        }
                    }));
        }
        // Giving is available whether or not the user has bought the book, and it closes the page
        // like the buy button.
        book_buy_give.setOnClickListener(v -> {
            BuyActivity.start(this, BuyActivity.BUY_TYPE_GIVE, bean, 2);
            finish();
        });
        // The dialog reports the chosen share type, and the link carries the book id as its id
        // query parameter.
        share_btn.setOnClickListener(v -> new WxShareDialog(this, type -> WXEntryActivity.share(this, type, bean.name, bean.description, "http://app.bookshare.example/detail/audio.html?id=" + bean.id))
                .show());
    }

    private void loadNotes() {
        // Notes are read with NOTES_TYPE_LISTEN and the book id, the same pair postNote sends, so
        // a posted note appears on reload.
        RetrofitUtils.getHttpService(CourseApi.class)
                .notelist(PlayInfo.NOTES_TYPE_LISTEN, bookId)
                .subscribe(new HttpCallBack2<Result<ArrayList<CourseNoteBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<CourseNoteBean>> result) {
                        noteListAdapter.setDatas(result.info);
                    }
                });
    }

    private void postNote() {
        String content = MyUtils.getEditText(comment_content);
        // Nothing is sent when MyUtils.checkEmpty reports the text as empty.
        if (MyUtils.checkEmpty(content)) {
            return;
        }
        RetrofitUtils.getHttpService(CourseApi.class)
                .setnote(PlayInfo.NOTES_TYPE_LISTEN, bookId, 1, content)
                .subscribe(new HttpDlgCallBack<Result<Object>>(this) {
                    @Override
                    public void onSuccess(Result<Object> result) {
                        MyUtils.toast(result.message);
                        comment_content.setText("");
                        loadNotes();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK returned for request code 57562 reloads the notes; all other results are
        // ignored.
        if (requestCode == 57562 && resultCode == Activity.RESULT_OK) {
            loadNotes();
        }
    }
}
