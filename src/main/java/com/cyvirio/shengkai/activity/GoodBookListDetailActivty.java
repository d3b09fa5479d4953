/*
 * Shows one book list in detail: its cover, title, count line, epilogue and a RecyclerView of the
 * books it contains. onCreate reads the list id from the Intent and starts three things. A detail
 * request runs initViews on success, a user-info request shows or hides the VIP prompt, and a
 * favourite button calls the server and flips its selected state. initViews fills the header and
 * installs an adapter whose OnAudition either queues a book for playback at once or first asks for
 * an audition check. The share button is wired only once the detail has loaded.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.GoodBookListDetailBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myview.WxShareDialog;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Collections;

public class GoodBookListDetailActivty extends BaseFloatActivity {
    /**
     * Extra key written by start and read back in onCreate.
     */
    private static final String BOOK_LIST_ID = "BOOK_LIST_ID";
    private static final String TAG = GoodBookListDetailActivty.class.getSimpleName();

    @BindView(R.id.goodbook_list_detail_list)
    RecyclerView goodbook_list_detail_list;
    @BindView(R.id.goodbook_list_detail_cover)
    ImageView goodbook_list_detail_cover;
    @BindView(R.id.goodbook_list_detail_title)
    TextView goodbook_list_detail_title;
    @BindView(R.id.goodbook_list_detail_title2)
    TextView goodbook_list_detail_title2;
    @BindView(R.id.btn_fav)
    ImageButton btn_fav;
    @BindView(R.id.goodbook_list_detail_desc)
    TextView goodbook_list_detail_desc;
    @BindView(R.id.vip_view)
    View vip_view;
    @BindView(R.id.share_btn)
    View share_btn;

    public static void start(Context c, String bookListId) {
        Intent intent = new Intent(c, GoodBookListDetailActivty.class);
        intent.putExtra(BOOK_LIST_ID, bookListId);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same id feeds both the detail request and the favourite request below.
        String bookListId = getIntent().getStringExtra(BOOK_LIST_ID);
        RetrofitUtils.getHttpService(ListenBookApi.class)
                .books_article(bookListId)
                .subscribe(new HttpCallBack2<Result<GoodBookListDetailBean>>(this) {
                    @Override
                    public void onSuccess(Result<GoodBookListDetailBean> result) {
                        initViews(result.info);
                    }
                });
        RetrofitUtils.getHttpService(MyApi.class)
                .getUserInfo()
                .subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Result<UserInfo> userInfoResult) {
                        // validVip decides from v1_time alone; a valid membership hides the
                        // prompt, otherwise it is shown and opens VipActivity when tapped.
                        if (VipActivity.validVip(userInfoResult.info.v1_time)) {
                            vip_view.setVisibility(View.GONE);
                        } else {
                            vip_view.setOnClickListener(v -> VipActivity.start(v.getContext()));
                            vip_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // The selected state is flipped only after the like_books call succeeds. It starts from
        // the value initViews sets, so a tap before the detail loads toggles from the layout's
        // initial state.
        btn_fav.setOnClickListener(v -> {
            RetrofitUtils.getHttpService(ListenBookApi.class)
                    .like_books(bookListId)
                    .subscribe(new HttpCallBack2<Result<Object>>(GoodBookListDetailActivty.this) {
                        @Override
                        public void onSuccess(Result<Object> result) {
                            btn_fav.setSelected(!btn_fav.isSelected());
                        }
                    });
        });
    }

    /**
     * Runs when the detail request succeeds, after the views are bound, and hands result.list to
     * the adapter unchanged.
     */
    private void initViews(GoodBookListDetailBean result) {
        MyUtils.loadImg(goodbook_list_detail_cover, result.img);
        goodbook_list_detail_title.setText(result.title);
        // For count 8 and clicks 1200 this reads 共8本/1200人看过.
        goodbook_list_detail_title2.setText(String.format("共%d本/%s人看过", result.count, "" + result.clicks));
        goodbook_list_detail_desc.setText(result.epilogue);

        // The anonymous subclass supplies OnAudition, which each row's button calls with its bean.
        goodbook_list_detail_list.setAdapter(new GoodBookListDetailAdapter(result.list) {
            @Override
            public void OnAudition(GoodBookListDetailBean.GoodBookBean bean) {
                // Queues a one-item playlist holding only the tapped book.
                PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, new ArrayList<>(Collections.singletonList(
                        new PlayListItem(bean.audio_id, bean.thumb, bean.url, bean.name, bean.length))));
                // The callback is built with this activity, and its onSuccess is the one place the
                // playlist is added to the player.
                AuditionCallback callback = new AuditionCallback(GoodBookListDetailActivty.this) {
                    @Override
                    public void onSuccess() {
                        MyPlayer.get().addPlayInfo(playInfo);
                    }
                };
                // ifbuy equal to 1 skips the check and queues playback directly; any other value
                // goes through CheckBookAudition, which gets the same callback.
                if (bean.ifbuy == 1) {
                    callback.onSuccess();
                } else {
                    ListenBookDetail.CheckBookAudition(bean.audio_id, callback);
                }

            }
        });
        // Selected therefore marks a favourited list, and the like toggle above flips from this
        // starting state.
        btn_fav.setSelected(result.iflike == 0);//iflike  为1 表示未收藏
        share_btn.setOnClickListener(v -> shareDialog(result));
    }

    private void shareDialog(GoodBookListDetailBean result) {
        new WxShareDialog(this, code -> {
            // The code from the dialog is passed through unchanged, the title and epilogue become
            // the share text, and the link carries the list id.
            WXEntryActivity.share(this, code, result.title, result.epilogue, "http://app.bookshare.example/detail/bookstore.html?id=" + result.id);
        }).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_good_book_list_detail;
    }

    /**
     * Declared as an inner class, so each instance is tied to an activity instance; it is abstract
     * so that the activity decides what the row button does.
     */
    public abstract class GoodBookListDetailAdapter extends BaseRVAdapter<GoodBookListDetailAdapter.GoodBooksListItemDetailItemHolder> {
        ArrayList<GoodBookListDetailBean.GoodBookBean> bookBeans;

        public GoodBookListDetailAdapter(ArrayList<GoodBookListDetailBean.GoodBookBean> list) {
            bookBeans = list;
        }

        @NonNull
        @Override
        public GoodBooksListItemDetailItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_goodbooks_detail, parent, false);
            return new GoodBooksListItemDetailItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodBooksListItemDetailItemHolder holder, int position) {
            GoodBookListDetailBean.GoodBookBean bean = bookBeans.get(position);
            MyUtils.loadImg(holder.goodbook_list_detail_list_thumb, bean.thumb);
            holder.goodbook_list_detail_list_title.setText(bean.name);
            // Numbers rows from 1, so the holder at adapter position 2 shows 3. followed by the
            // blurb.
            holder.goodbook_list_detail_list_desc.setText(String.format("%d.%s", holder.getAdapterPosition() + 1, bean.audio_blurb));
            holder.goodbook_list_detail_list_time.setText(MyUtils.time2str(bean.length, true));
            // Bought books (ifbuy 1) show 播放 and others show 试听; both labels lead to OnAudition,
            // whose check on ifbuy chooses between direct play and the audition check.
            holder.goodbook_list_detail_list__btn.setText(bean.ifbuy == 1 ? "播放" : "试听");
            holder.goodbook_list_detail_list__btn.setOnClickListener(v -> OnAudition(bean));
            // Tapping anywhere else on the row opens the book's own detail screen by audio_id.
            holder.itemView.setOnClickListener(v -> ListenBookDetail.start(v.getContext(), bean.audio_id));
        }

        @Override
        public int getItemCount() {
            return bookBeans.size();
        }

        /**
         * Called with the bean of the row whose button was tapped.
         */
        abstract public void OnAudition(GoodBookListDetailBean.GoodBookBean bean);

        class GoodBooksListItemDetailItemHolder extends BaseRVHolder {

            @BindView(R.id.goodbook_list_detail_list_thumb)
            ImageView goodbook_list_detail_list_thumb;
            @BindView(R.id.goodbook_list_detail_list_title)
            TextView goodbook_list_detail_list_title;
            @BindView(R.id.goodbook_list_detail_list_desc)
            TextView goodbook_list_detail_list_desc;
            @BindView(R.id.goodbook_list_detail_list_time)
            TextView goodbook_list_detail_list_time;
            @BindView(R.id.goodbook_list_detail_list__btn)
            TextView goodbook_list_detail_list__btn;

            public GoodBooksListItemDetailItemHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
