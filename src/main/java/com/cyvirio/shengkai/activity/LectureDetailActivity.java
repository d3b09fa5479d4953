/*
 * Shows one lecture, choosing between a learning fragment and an info fragment by whether the user
 * has bought it. onCreate reads the lecture id from the intent and asks the server, and the reply
 * decides which fragment fills the container. Fragments call back through the
 * LectureDetailCallback methods to hide or show the toolbar, to load lecture notes and to arm the
 * share button. Back presses go to the current fragment first.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.fragment.LectureInfoFragment;
import com.cyvirio.shengkai.fragment.LectureLearningFragment;
import com.cyvirio.shengkai.fragment.interf;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LectureApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.IfBuyBean;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myview.WxShareDialog;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;

import java.util.ArrayList;

public class LectureDetailActivity extends BaseActivity implements interf.LectureDetailCallback {

    /**
     * Intent extra key for the lecture id. start writes it and onCreate reads it.
     */
    public static final String LECTURE_ID = "LECTURE_ID";
    String lectureId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LectureDetailActivity.class);
        intent.putExtra(LECTURE_ID, id);
        context.startActivity(intent);
    }

    @BindView(R.id.share_btn)
    View share_btn;

    @Override
    protected int getLayout() {
        return R.layout.activity_lecture_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lectureId = getIntent().getStringExtra(LECTURE_ID);
        // With no id, nothing is requested and the container stays empty.
        if (TextUtils.isEmpty(lectureId)) {
            return;
        }

        RetrofitUtils.getHttpService(LectureApi.class)
                .ifbuy(lectureId)
                .subscribe(new HttpCallBack2<Result<IfBuyBean>>(this) {
                    @Override
                    public void onSuccess(Result<IfBuyBean> result) {
                        // An ifbuy of 1 shows the learning fragment; any other value, such as 0,
                        // shows the info fragment. replace swaps out any fragment already in the
                        // container.
                        if (result.info.ifbuy == 1) {
                            //已购
                            getSupportFragmentManager().beginTransaction().replace(R.id.lecture_container, new LectureLearningFragment()).commit();
                        } else {
                            //未购
                            getSupportFragmentManager().beginTransaction().replace(R.id.lecture_container, new LectureInfoFragment()).commit();
                        }
                    }

                    @Override
                    public void onFail(int code, String error) {
                        // Only failure code 701 closes the screen. Any other failure leaves it
                        // open with an empty container.
                        if (code == 701) {
                            finish();
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // The fragment in the container decides. Returning true lets the default back handling
        // run, and returning false consumes the press. If no fragment has been added yet, for
        // example while the purchase request is pending, back behaves normally.
        interf.OnBackListener fragment = (interf.OnBackListener) getSupportFragmentManager().findFragmentById(R.id.lecture_container);
        if (null != fragment) {
            if (fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void OnFull(boolean full) {
        // toolbar is inherited, and when it is null the call does nothing.
        if (null == toolbar) {
            return;
        }
        // full == true hides the toolbar and false shows it.
        if (full) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void LoadNotes(String lectureId, interf.OnLoadNotesCallback callback) {
        // An empty id or a missing callback skips the request, so the callback is never invoked in
        // that case.
        if (TextUtils.isEmpty(lectureId) || null == callback) {
            return;
        }
        // Notes come from the course API with the lecture note type. Only a successful reply
        // reaches the fragment's callback.
        RetrofitUtils
                .getHttpService(CourseApi.class)
                .notelist(PlayInfo.NOTES_TYPE_LECTURE, lectureId)
                .subscribe(new HttpDlgCallBack<Result<ArrayList<CourseNoteBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<CourseNoteBean>> result) {
                        callback.OnLoaded(result.info);
                    }
                });
    }

    @Override
    public void OnShare(LectureDetailBean bean) {
        // This arms the button rather than sharing at once. Each call replaces the previous
        // listener, so the latest bean is the one shared. A tap opens the share dialog, and the
        // chosen scene is passed on with the lecture's name, description and a page address built
        // from its id.
        share_btn.setOnClickListener(v -> {
            WxShareDialog dialog = new WxShareDialog(this, scene -> {
                WXEntryActivity.share(this, scene, bean.name, bean.description, "http://app.lecture-host.example/detail/lecture.html?id=" + bean.id);
            });
            dialog.show();
        });
    }

}
