/*
 * Shows the detail page for one course. The course id comes from the intent. Five requests run in
 * parallel: purchase status, course info, chapter tree, shelf status and user info. An RxJava zip
 * joins their results in one callback, which fills the header, builds the chapter list and picks
 * the bottom controls. A valid VIP or a purchase unlocks playback. The main button then opens the
 * audio player with every lesson flattened into one play list, and tapping a lesson hands that
 * same list to MyPlayer, starting at that lesson. Otherwise the main button leads to BuyActivity
 * and a trial entry opens AuditionActivity.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.ChildNodeBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.CourseNodeBean;
import com.cyvirio.shengkai.http.bean.IfBuyBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SuperCourseNodeBean;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.myview.WxShareDialog;
import com.cyvirio.shengkai.myview.expandablelist.ChildText;
import com.cyvirio.shengkai.myview.expandablelist.CourseNodesAdapter;
import com.cyvirio.shengkai.myview.expandablelist.GroupText;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseFloatActivity {

    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    @BindView(R.id.course_detail_list)
    RecyclerView course_detail_list;
    @BindView(R.id.course_detail_cover)
    ImageView course_detail_cover;
    @BindView(R.id.course_detail_merit)
    TextView course_detail_merit;
    @BindView(R.id.course_detail_teacher_intro)
    TextView course_detail_teacher_intro;
    @BindView(R.id.course_detail_node_num)
    TextView course_detail_node_num;
    @BindView(R.id.course_detail_study_num)
    TextView course_detail_study_num;
    @BindView(R.id.course_detail_title)
    TextView course_detail_title;
    @BindView(R.id.course_detail_desc)
    TextView course_detail_desc;
    @BindView(R.id.course_buy_give)
    TextView course_buy_give;
    @BindView(R.id.share_btn)
    View share_btn;
    @BindView(R.id.course_buy_btn)
    Button course_buy_btn;
    @BindView(R.id.audition_btn)
    TextView audition_btn;

    /**
     * Intent extra key for the course id. start() writes it and onCreate reads it back.
     */
    public static final String COURSE_ID = "COURSE_ID";

    /**
     * Entry point for other screens; the caller must pass the course id as a string.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        context.startActivity(intent);
    }

    /**
     * The dialog reports the chosen share type, which goes to WXEntryActivity.share with the
     * course name, the description and a detail page address built from the course id.
     */
    private void shareDialog(CourseBean courseBean) {
        new WxShareDialog(this, type -> WXEntryActivity.share(this, type, courseBean.name, courseBean.description, "http://app.course-host.example/detail/project.html?id=" + courseBean.id))
                .show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null here, and initData then returns at once, so the layout keeps
        // its empty views.
        String courseId = getIntent().getStringExtra(COURSE_ID);
        initData(courseId);
    }

    private void initData(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        // One service instance serves the four course requests; the user info request uses MyApi
        // instead.
        CourseApi httpService = RetrofitUtils.getHttpService(CourseApi.class);
        // The page is built only once all five requests have answered.
        add(Observable.zip(
                Observable.<IfBuyBean>create(emitter -> httpService.ifbuy(courseId)
                        .subscribe(new HttpCallBack2<Result<IfBuyBean>>(this) {
                            // Each wrapper forwards only the info payload through onNext and never
                            // completes, which is enough for zip, since zip needs just one value
                            // from every source.
                            @Override
                            public void onSuccess(Result<IfBuyBean> result) {
                                emitter.onNext(result.info);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Only error code 701 closes the screen. For any other failure
                                // this source emits nothing, so the zip callback below never runs
                                // and the page stays unfilled.
                                if (code == 701) {
                                    CourseDetailActivity.this.finish();
                                }
                            }
                        })),
                Observable.<CourseBean>create(emitter -> httpService
                        .course_arcitle(courseId)
                        .subscribe(new HttpCallBack2<Result<CourseBean>>(this) {
                            @Override
                            public void onSuccess(Result<CourseBean> result) {
                                emitter.onNext(result.info);
                            }
                        })),
                Observable.<SuperCourseNodeBean>create(emitter -> httpService
                        .course_line(courseId)
                        .subscribe(new HttpCallBack2<Result<SuperCourseNodeBean>>(this) {
                            @Override
                            public void onSuccess(Result<SuperCourseNodeBean> result) {
                                emitter.onNext(result.info);
                            }
                        })),
                Observable.<Integer>create(emitter -> httpService
                        .ifjoinshelf(courseId)
                        .subscribe(new HttpCallBack2<Result<Integer>>(this) {
                            @Override
                            public void onSuccess(Result<Integer> result) {
                                emitter.onNext(result.info);
                            }
                        })),
                Observable.<UserInfo>create(emitter -> RetrofitUtils.getHttpService(MyApi.class).getUserInfo().subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Result<UserInfo> result) {
                        emitter.onNext(result.info);
                    }
                })),
                (ifBuyBean, courseBean, nodeBean, joinShelf, userInfo) -> {
                    // VIP status is judged from the user's v2_time alone, independent of whether
                    // this course was bought.
                    boolean validVip = VipActivity.validVip(userInfo.v2_time);
                    initView(courseBean);
                    // Lessons become tappable when the user is a valid VIP or ifbuy equals 1; any
                    // other ifbuy value leaves the list read-only.
                    initNodeList(nodeBean, validVip || ifBuyBean.ifbuy == 1);
                    if (validVip) {
                        setPlayBtn(nodeBean);
                        audition_btn.setVisibility(View.VISIBLE);
                        // A joinShelf of 0 shows the added label with no click action. Any other
                        // value makes the button add the course and switch the label at once,
                        // without waiting for the server.
                        if (joinShelf == 0) {
                            audition_btn.setText("已加入书架");
                        } else {
                            audition_btn.setText("加入书架");
                            audition_btn.setOnClickListener(v -> {
                                addCourse2list(courseBean.id);
                                audition_btn.setText("已加入书架");
                            });
                        }
                    } else if (ifBuyBean.ifbuy == 1) {
                        setPlayBtn(nodeBean);
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        audition_btn.setVisibility(View.INVISIBLE);
                    } else {
                        // Neither VIP nor bought: the main button sells the course and the second
                        // button opens the free trial.
                        setBuyBtn(courseBean);
                        audition_btn.setText("免费试听");
                        audition_btn.setVisibility(View.VISIBLE);
                        audition_btn.setOnClickListener(v -> AuditionActivity.start(CourseDetailActivity.this, courseBean));
                    }
                    // RxJava 2 rejects null values, so the combiner returns a placeholder 0; the
                    // argument-less subscribe ignores it, and the disposable is handed to add().
                    return 0;
                })
                .subscribe()
        );
    }

    private void setBuyBtn(CourseBean courseBean) {
        // The price is inserted with %s, so it shows in whatever form the bean holds it.
        course_buy_btn.setText(String.format("购买: ¥%s", courseBean.price));
        course_buy_btn.setOnClickListener(it -> {
            BuyActivity.start(CourseDetailActivity.this, BuyActivity.BUY_TYPE_BUY, courseBean, 1);
            // Finishing right after the launch means that returning from the purchase screen does
            // not land on this stale page.
            finish();
        });
    }

    private void setPlayBtn(SuperCourseNodeBean nodeBean) {
        course_buy_btn.setText("播放");
        // nodeBean is captured here, and a new PlayInfo is built on every tap.
        course_buy_btn.setOnClickListener(it -> {
            if (nodeBean.data.isEmpty()) {
                MyUtils.toast("播放列表为空");
                return;
            }
            AudioPlayerActivity.start(it.getContext(), getPlayInfo(nodeBean));
        });
    }

    /**
     * The response, and a failed request, are ignored. The caller updates the label on its own.
     */
    private void addCourse2list(String courseId) {
        RetrofitUtils.getHttpService(CourseApi.class).join_mycourse(courseId).subscribe(result -> {
        }, e -> Log.e(TAG, "join_mycourse: ", e));
    }

    /**
     * Flattens the chapter tree into one list: chapters in order, and the lessons of each chapter
     * in order. For example, chapters with 2 and 3 lessons give 5 items, indexed 0 to 4.
     */
    private PlayInfo getPlayInfo(SuperCourseNodeBean bean) {
        ArrayList<PlayListItem> items = new ArrayList<>();
        for (CourseNodeBean nodeBean : bean.data) {
            for (ChildNodeBean childNodeBean : nodeBean.node) {
                items.add(new PlayListItem(childNodeBean.id, childNodeBean.img, childNodeBean.url, childNodeBean.title, childNodeBean.length, childNodeBean.study_time));
            }
        }
        return new PlayInfo(PlayInfo.NOTES_TYPE_COURSE, items);
    }

    /**
     * The raw List holds GroupText entries, each carrying the ChildText rows for its lessons.
     */
    private void initNodeList(SuperCourseNodeBean bean, boolean canPlay) {
        List list = new ArrayList<>();
        // p is a running lesson index across all chapters. It counts in the same order as
        // getPlayInfo flattens the tree.
        int p = 0;
        for (CourseNodeBean node : bean.data) {
            ArrayList<ChildText> childTexts = new ArrayList<>();
            for (int i = 0; i < node.node.size(); i++) {
                // With chapters of 2 and 3 lessons, the first lesson of the second chapter gets
                // index 2, which is also its position in the play list.
                childTexts.add(new ChildText(node.node.get(i).title, p));
                p++;
            }
            list.add(new GroupText(node.title, childTexts));
        }
        CourseNodesAdapter adapter = new CourseNodesAdapter(list);
        if (canPlay) {
            adapter.setOnPlayListener(position -> {
                // The received position becomes startPlay, so playback starts on the tapped lesson
                // in the full course list.
                PlayInfo playInfo = getPlayInfo(bean);
                playInfo.startPlay = position;
                MyPlayer.get().addPlayInfo(playInfo);
            });
        } else {
            // With a null listener, taps on lessons do nothing when the course is locked.
            adapter.setOnPlayListener(null);
        }
        course_detail_list.setAdapter(adapter);
    }


    private void initView(CourseBean bean) {
        MyUtils.loadImg(course_detail_cover, bean.img);
        course_detail_title.setText(bean.name);
        course_detail_desc.setText(bean.description);
        // %d needs study_num and node_num to be integer types; any other type makes String.format
        // throw.
        course_detail_study_num.setText(String.format("%d 人", bean.study_num));
        course_detail_node_num.setText(String.format("%d 讲", bean.node_num));
        // The teacher intro and merits arrive as HTML and are rendered as styled text.
        course_detail_teacher_intro.setText(Html.fromHtml(bean.teacher));
        course_detail_merit.setText(Html.fromHtml(bean.merits));
        // The gift entry calls BuyActivity with BUY_TYPE_GIVE, where the buy button passes
        // BUY_TYPE_BUY. It then finishes this screen.
        course_buy_give.setOnClickListener(v -> {
            BuyActivity.start(CourseDetailActivity.this, BuyActivity.BUY_TYPE_GIVE, bean, 1);
            finish();
        });
        // The share action uses the same course bean the header was filled from.
        share_btn.setOnClickListener(v -> shareDialog(bean));
    }
}
