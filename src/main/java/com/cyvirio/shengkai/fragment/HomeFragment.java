/*
 * Builds the home tab: a banner, a college list, a live-stream notice, two audiobook lists, a free
 * course card, course, lecture and goods lists, and a paged list at the bottom. Once the host
 * activity exists, initView sets up the paged list and its scroll trigger, then initDatas fires
 * one independent request per section. Each success callback fills only its own section, so
 * sections appear in whatever order responses arrive. morePage is the state shared across calls:
 * initView resets it and each successful loadMore advances it. Button clicks are routed by view id
 * to the matching list, shop, message or search screen.
 */
package com.cyvirio.shengkai.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.AuditionCallback;
import com.cyvirio.shengkai.activity.CourseDetailActivity;
import com.cyvirio.shengkai.activity.CourseListActivity;
import com.cyvirio.shengkai.activity.LectureActivity;
import com.cyvirio.shengkai.activity.ListenActivity;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.activity.MessageActivity;
import com.cyvirio.shengkai.activity.SearchActivity;
import com.cyvirio.shengkai.activity.SubscribeLiveActivity;
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.adapter.CourseListAdapter;
import com.cyvirio.shengkai.adapter.HomeCollegeAdapter;
import com.cyvirio.shengkai.adapter.HomeGoodsAdapter;
import com.cyvirio.shengkai.adapter.ImageNetAdapter;
import com.cyvirio.shengkai.adapter.LectureListAdapter;
import com.cyvirio.shengkai.adapter.LoadMoreAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.http.HomeMoreBean;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.CollegeBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.FreeListenBean;
import com.cyvirio.shengkai.http.bean.GoodsBean;
import com.cyvirio.shengkai.http.bean.LectureBean;
import com.cyvirio.shengkai.http.bean.LiveNoticeBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SliderBean;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.utils.OnBannerSelector;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class HomeFragment extends ButterKnifeFragment {

    private static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.home_banner)
    Banner home_banner;
    @BindView(R.id.home_college_list)
    RecyclerView home_college_list;

    @BindView(R.id.home_live_title)
    TextView home_live_title;
    @BindView(R.id.home_live_desc)
    TextView home_live_desc;
    @BindView(R.id.home_live_time)
    TextView home_live_time;
    @BindView(R.id.home_live_subscribe_num)
    TextView home_live_subscribe_num;
    @BindView(R.id.home_live_status)
    TextView home_live_status;


    @BindView(R.id.home_audio1_view)
    RecyclerView home_audio1_view;
    @BindView(R.id.home_audio2_view)
    RecyclerView home_audio2_view;

    @BindView(R.id.home_course1_view)
    LinearLayout home_course1_view;
    @BindView(R.id.home_course2_view)
    RecyclerView home_course2_view;

    @BindView(R.id.home_lecture_view)
    RecyclerView home_lecture_view;
    @BindView(R.id.home_goods_view)
    RecyclerView home_goods_view;

    @BindView(R.id.home_msg_new)
    View home_msg_new;

    @BindView(R.id.home_more_view)
    RecyclerView home_more_view;

    @BindView(R.id.home_scrollview)
    NestedScrollView home_scrollview;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initDatas();
    }


    /**
     * Next page for loadMore to request; it starts at 1 and goes up by one per successful
     * response.
     */
    int morePage = 1;

    private void initView() {
        morePage = 1;
        // The adapter is a local, so the scroll lambda captures it and passes it to loadMore,
        // which appends pages to it.
        LoadMoreAdapter adapter = new LoadMoreAdapter();
        home_more_view.setAdapter(adapter);
        home_scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when the scroll offset equals content height minus viewport
            // height. For a 3000 px child in an 1800 px scroll view this fires only when scrollY
            // is exactly 1200.
            if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                Log.e(TAG, "onScrollChange: 滑动到底部");
                loadMore(adapter);
            }
        });
    }

    private void loadMore(LoadMoreAdapter adapter) {
        RetrofitUtils.getHttpService(UserApi.class)
                .loadMore(morePage)
                .subscribe(new HttpDlgCallBack<Result<ArrayList<HomeMoreBean>>>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(Result<ArrayList<HomeMoreBean>> data) {
                        // The page counter advances only on success, so after a failed request the
                        // next bottom scroll asks for the same page again; an empty page still
                        // advances it.
                        morePage++;
                        adapter.addRange(data.info);
                        // An empty page shows a no-more-content toast; otherwise the toast reports
                        // the count, so a page of 5 items reports 5 loaded.
                        if (data.info.isEmpty()) {
                            MyUtils.toast("没有更多内容！");
                        }else{
                            MyUtils.toast("已加载"+data.info.size()+"条");
                        }
                    }
                });
    }


    /**
     * Several ids share one destination: lecture and course ids come in pairs, three book ids open
     * the listen list, and both shop ids open the shop browser.
     */
    @OnClick({R.id.home_lecture_all, R.id.home_lecture_btn, R.id.home_book_all, R.id.home_book_btn,R.id.home_book_all2, R.id.home_course_all, R.id.home_course_btn,
            R.id.home_shop_btn, R.id.home_goods_all, R.id.home_msg_btn,R.id.search_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.home_msg_btn:
                MessageActivity.start(getContext());
                break;
            case R.id.home_lecture_btn:
            case R.id.home_lecture_all:
                LectureActivity.start(getContext());
                break;
            case R.id.home_book_btn:
            case R.id.home_book_all:
            case R.id.home_book_all2:
                ListenActivity.start(getContext());
                break;
            case R.id.home_course_btn:
            case R.id.home_course_all:
                CourseListActivity.start(getContext());
                break;
            case R.id.home_goods_all:
            case R.id.home_shop_btn:
                BrowserActivity.gotoShop(getContext());
                break;
            case R.id.search_btn:
                SearchActivity.start(getContext());
                break;
            default:
                break;

        }
    }

    private void initDatas() {
        // Every request below uses this one service instance and runs on its own; none waits for
        // another.
        UserApi api = RetrofitUtils.getHttpService(UserApi.class);

        api.ifweidu().subscribe(new HttpCallBack2<Result<Integer>>(this) {
            @Override
            public void onSuccess(Result<Integer> integerResult) {
                // Only an info value of exactly 1 shows the new-message marker; 0 or any other
                // value hides it.
                home_msg_new.setVisibility(integerResult.info == 1 ? View.VISIBLE : View.GONE);
            }
        });

        api.home_slider().subscribe(new HttpCallBack2<Result<ArrayList<SliderBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<SliderBean>> sliderBeans) {
                setUpSlider(sliderBeans.info);
            }
        });
        api.xueyuan().subscribe(new HttpCallBack2<Result<ArrayList<CollegeBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<CollegeBean>> collegeBeans) {
                setUpCollege(collegeBeans.info);
            }
        });
        api.zhibo().subscribe(new HttpCallBack2<Result<LiveNoticeBean>>(this) {
            @Override
            public void onSuccess(Result<LiveNoticeBean> liveNoticeBean) {
                setUpLiveNotice(liveNoticeBean.info);
            }
        });

        // One endpoint fills both audiobook lists, with argument 4 for the first view and 2 for
        // the second.
        api.audiolist(4).subscribe(new HttpCallBack2<Result<ArrayList<BookBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<BookBean>> books) {
                setUpAudio(books.info, home_audio1_view);
            }
        });
        api.audiolist(2).subscribe(new HttpCallBack2<Result<ArrayList<BookBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<BookBean>> books) {
                setUpAudio(books.info, home_audio2_view);
            }
        });
        api.FreeListen().subscribe(new HttpCallBack2<Result<FreeListenBean>>(this) {
            @Override
            public void onSuccess(Result<FreeListenBean> freeListenBeanResult) {
                setUpCourse1(freeListenBeanResult.info);
            }
        });
        api.courselist(2).subscribe(new HttpCallBack2<Result<ArrayList<CourseBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<CourseBean>> courseBeans) {
                setUpCourse2(courseBeans.info);
            }
        });

        api.lecturelist(2).subscribe(new HttpCallBack2<Result<ArrayList<LectureBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<LectureBean>> lectureBeans) {
                setUpLecture(lectureBeans.info);
            }
        });

        api.goods_index().subscribe(new HttpCallBack2<Result<ArrayList<GoodsBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<GoodsBean>> goodsBeans) {
                setUpGoods(goodsBeans.info);
            }
        });
    }

    private void setUpSlider(ArrayList<SliderBean> datas) {
        // Each call installs a new adapter and circle indicator; a tap passes the tapped
        // SliderBean to OnBannerSelector.
        home_banner.setAdapter(new ImageNetAdapter(datas));
        home_banner.setIndicator(new CircleIndicator(getContext()));
        home_banner.setOnBannerListener((OnBannerListener<SliderBean>) (data, position) -> {
            OnBannerSelector.OnSelected(getContext(), data);
        });
    }

    private void setUpCollege(ArrayList<CollegeBean> collegeBeans) {
        Log.e(TAG, "initViews:2: collegeBeans");
        home_college_list.setAdapter(new HomeCollegeAdapter(collegeBeans));
        // setWillNotDraw(false) clears the flag that lets Android skip this view's own onDraw, so
        // drawing done there still runs.
        home_college_list.setWillNotDraw(false);

    }

    private void setUpLiveNotice(LiveNoticeBean data) {
        home_live_title.setText(data.name);
        home_live_desc.setText(data.description);
        // s_time is in seconds while Date takes milliseconds, so it is multiplied by the long
        // 1000L, which does the arithmetic in long; 60 becomes 60000 ms. The pattern shows month,
        // day, hour and minute in the device's default time zone.
        home_live_time.setText(new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(data.s_time * 1000L)));
        // The reservation count fills %d. The listener set below goes on the status view's
        // grandparent, so a tap anywhere in that enclosing container opens SubscribeLiveActivity.
        home_live_subscribe_num.setText(String.format("%d人已预约", data.yuyue_num));
        ((ViewGroup) home_live_status.getParent().getParent())
                .setOnClickListener(view -> SubscribeLiveActivity.start(view.getContext()));
        // Status 0, 1 and 2 select the reserving, live and ended labels; any other value,
        // negatives included, shows the idle label.
        if (data.status == 0) {
            home_live_status.setText("预约中");
        } else if (data.status == 1) {
            home_live_status.setText("直播中");

        } else if (data.status == 2) {
            home_live_status.setText("已结束");
        } else {
            home_live_status.setText("空闲中");
        }
    }

    private void setUpAudio(ArrayList<BookBean> books, RecyclerView recyclerView) {
        // Returns without touching anything when the target list view is null.
        if (recyclerView == null) {
            return;
        }
        // Each call installs a new anonymous adapter whose OnAudition turns the tapped book into a
        // one-item playlist for MyPlayer.
        recyclerView.setAdapter(new BookListAdapter(books) {
            @Override
            public void OnAudition(BookBean bean) {
                // Wraps the single book as a one-item playlist.
                PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, new ArrayList<>(Collections.singletonList(
                        new PlayListItem(bean.id, bean.thumb, bean.url, bean.name, bean.length))));
                // The callback is tied to this fragment, and its onSuccess queues the playlist
                // with the shared player.
                AuditionCallback auditionCallback = new AuditionCallback(HomeFragment.this) {
                    @Override
                    public void onSuccess() {
                        MyPlayer.get().addPlayInfo(playInfo);
                    }
                };
                // A book whose ifbuy is 1 is queued at once. For any other value the playlist is
                // queued only if CheckBookAudition calls the callback's onSuccess.
                if (bean.ifbuy == 1) {
                    auditionCallback.onSuccess();
                } else {
                    ListenBookDetail.CheckBookAudition(bean.id, auditionCallback);
                }
            }
        });
    }

    private void setUpCourse1(FreeListenBean data) {
        MyUtils.loadCircleImg(home_course1_view.findViewById(R.id.home_course_thumb), data.thumb);
        TextView titleTv = home_course1_view.findViewById(R.id.home_course_title);
        titleTv.setText(data.name);
        titleTv.setOnClickListener(view -> {
            CourseDetailActivity.start(getContext(), data.id);
        });
        ViewGroup viewGroup = home_course1_view.findViewById(R.id.home_course_desc);
        // Title rows are limited to the smaller of the container's child count and the node count.
        // With 3 rows and 5 nodes, rows 0 to 2 show titles while the playlist still holds all 5
        // nodes. Rows past that limit are not touched here.
        int min = Math.min(viewGroup.getChildCount(), data.node.size());
        ArrayList<PlayListItem> list = new ArrayList<>();
        for (int i = 0; i < data.node.size(); i++) {
            FreeListenBean.FreeNode node = data.node.get(i);
            list.add(new PlayListItem(node.id, node.img, node.url, node.title, node.length, node.study_time));
        }
        // One PlayInfo is shared by every row's listener.
        PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_COURSE, list);
        for (int i = 0; i < min; i++) {
            TextView textView = (TextView) viewGroup.getChildAt(i);
            textView.setText(data.node.get(i).title);
            textView.setVisibility(View.VISIBLE);
            textView.setClickable(true);
            // Copied into an effectively final local because the lambda cannot capture the
            // changing loop variable.
            int finalI = i;
            textView.setOnClickListener(view -> {
                // Each tap overwrites startPlay on the shared PlayInfo before queuing it, so
                // tapping row 2 starts playback at node 2 of the full list.
                playInfo.startPlay = finalI;
                MyPlayer.get().addPlayInfo(playInfo);
            });
        }
    }

    private void setUpCourse2(ArrayList<CourseBean> data) {
        // An empty list returns before any adapter is set, so the view keeps whatever adapter it
        // already had.
        if (data.isEmpty()) {
            return;
        }
        CourseListAdapter adapter = new CourseListAdapter();
        home_course2_view.setAdapter(adapter);
        adapter.setDatas(data);
    }

    private void setUpLecture(ArrayList<LectureBean> data) {
        // The lecture and goods lists get a fresh adapter on every call, replacing any earlier
        // one.
        home_lecture_view.setAdapter(new LectureListAdapter(data));
    }

    private void setUpGoods(ArrayList<GoodsBean> data) {
        home_goods_view.setAdapter(new HomeGoodsAdapter(data));
    }

    @Override
    protected int getlayoutId() {
        return R.layout.tab_home;
    }

}
