/*
 * Presents audio books: a banner, a list of books, buttons leading to other book screens, and a
 * VIP prompt. onCreate fires three independent requests, for the slides, the book list and the
 * user info, and each fills its own part when it succeeds. Tapping a book's audition queues it on
 * MyPlayer, either at once when it has been bought or after ListenBookDetail allows the audition.
 * The search and category buttons are wired through click annotations and only start other
 * activities.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.adapter.ImageNetAdapter;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SliderBean;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.utils.OnBannerSelector;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;

public class ListenActivity extends BaseFloatActivity {
    private static final String TAG = ListenActivity.class.getSimpleName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ListenActivity.class));
    }

    @BindView(R.id.book_list)
    RecyclerView book_list;
    @BindView(R.id.vip_view)
    View vip_view;
    @BindView(R.id.listen_banner)
    Banner listen_banner;

    @Override
    protected int getLayout() {
        return R.layout.activity_listen;
    }

    @OnClick(R.id.search_btn)
    public void OnSearchClick() {
        SearchActivity.start(this);
    }

    /**
     * One handler serves the four category buttons and tells them apart by view id. An id that is
     * not listed does nothing.
     */
    @Override
    @OnClick({R.id.listen_new_btn, R.id.listen_good_btn, R.id.listen_jiedu_btn, R.id.listen_classify_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.listen_new_btn:
                NewBookActivity.start(this);
                break;
            case R.id.listen_good_btn:
                GoodBookListActivity.start(this);
                break;
            case R.id.listen_jiedu_btn:
                JieDuActivity.start(this);
                break;
            case R.id.listen_classify_btn:
                BookClassifyActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListenBookApi httpService = RetrofitUtils.getHttpService(ListenBookApi.class);
        httpService.book_slider().subscribe(new HttpCallBack2<Result<ArrayList<SliderBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<SliderBean>> result) {
                setUpSlider(result.info);

            }
        });

        // The book list uses the dialog callback variant, while the slides and user info use
        // HttpCallBack2.
        httpService.hao_book().subscribe(new HttpDlgCallBack<Result<ArrayList<BookBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<BookBean>> result) {
                initDatas(result.info);
            }
        });

        RetrofitUtils.getHttpService(MyApi.class).getUserInfo().subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
            @Override
            public void onSuccess(Result<UserInfo> result) {
                // A valid VIP time hides the prompt. Otherwise the prompt is shown and a tap opens
                // VipActivity; the click listener is set only in this non-VIP branch.
                if (VipActivity.validVip(result.info.v1_time)) {
                    vip_view.setVisibility(View.GONE);
                } else {
                    vip_view.setOnClickListener((view) -> {
                        VipActivity.start(view.getContext());
                    });
                    vip_view.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void initDatas(ArrayList<BookBean> list) {
        BookListAdapter adapter = new BookListAdapter(list) {
            // Builds a one-item play queue from the tapped book's id, thumbnail, url, name and
            // length, tagged with the listen notes type.
            @Override
            public void OnAudition(BookBean bean) {
                // The audition queue holds exactly one item, built from this book.
                PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN,
                        new ArrayList<>(Collections.singletonList(
                                new PlayListItem(bean.id, bean.thumb, bean.url, bean.name, bean.length))));
                // AuditionCallback's onSuccess is the only place the item is handed to MyPlayer,
                // whether it is reached directly or after the audition check.
                AuditionCallback callback = new AuditionCallback(ListenActivity.this) {
                    @Override
                    public void onSuccess() {
                        MyPlayer.get().addPlayInfo(playInfo);
                    }
                };

                // An ifbuy of 1 skips the server check. With ifbuy 0, bean.id goes to
                // CheckBookAudition, and the item is queued only if that check calls onSuccess.
                int buy = bean.ifbuy;
                if (buy==1) {
                    callback.onSuccess();
                } else {
                    ListenBookDetail.CheckBookAudition(bean.id,callback);
                }
            }
        };
        book_list.setAdapter(adapter);
    }

    /**
     * Sets network images from the slides, a circle indicator, and a listener typed to SliderBean
     * that passes the tapped slide to OnBannerSelector.
     */
    private void setUpSlider(ArrayList<SliderBean> list) {
        listen_banner.setAdapter(new ImageNetAdapter(list));
        listen_banner.setIndicator(new CircleIndicator(this));
        listen_banner.setOnBannerListener((OnBannerListener<SliderBean>) (data, position) -> {
            OnBannerSelector.OnSelected(this,data);
        });
    }

}
