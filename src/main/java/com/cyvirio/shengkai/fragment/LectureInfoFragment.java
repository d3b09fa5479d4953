/*
 * Shows a lecture the user has not bought and lets them buy it or give it. Once the host activity
 * exists, it reads the lecture id from the activity's intent and fetches the lecture's details.
 * Only when they arrive does it fill the views, wire the two buttons and hand the details to the
 * host for sharing. The host must implement interf.LectureDetailCallback, because initViews casts
 * it.
 */
package com.cyvirio.shengkai.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.BuyActivity;
import com.cyvirio.shengkai.activity.LectureDetailActivity;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.LectureApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

/**
 * The lecture not bought yet: its details, with buy and give.
 */
public class LectureInfoFragment extends ButterKnifeFragment implements interf.OnBackListener {
    @BindView(R.id.lecture_info_cover)
    ImageView lecture_info_cover;
    @BindView(R.id.lecture_info_title)
    TextView lecture_info_title;
    @BindView(R.id.lecture_info_desc)
    TextView lecture_info_desc;
    @BindView(R.id.lecture_info_studynum)
    TextView lecture_info_studynum;
    @BindView(R.id.lecture_info_time)
    TextView lecture_info_time;
    @BindView(R.id.lecture_info_teacher)
    TextView lecture_info_teacher;
    @BindView(R.id.lecture_info_merits)
    TextView lecture_info_merits;
    @BindView(R.id.lecture_info_give)
    TextView lecture_info_give;
    @BindView(R.id.lecture_info_buy)
    Button lecture_info_buy;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_lecture_info;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id comes from the host's intent under LectureDetailActivity.LECTURE_ID; if the extra
        // is absent, null is passed to the request unchanged.
        String lectureId = getActivity().getIntent().getStringExtra(LectureDetailActivity.LECTURE_ID);
        RetrofitUtils.getHttpService(LectureApi.class)
                .lecture_article(lectureId)
                .subscribe(new HttpCallBack2<Result<LectureDetailBean>>(this) {
                    @Override
                    public void onSuccess(Result<LectureDetailBean> result) {
                        initViews(result.info);
                    }
                });
    }

    /**
     * This runs only after a successful response, so the buttons do nothing until the details are
     * in. %d needs an integer study_num: 120 gives "120人学习". The price uses %s, so "9.90" shows as
     * "购买: ¥9.90". des and merits are rendered as HTML.
     */
    private void initViews(LectureDetailBean bean) {
        MyUtils.loadImg(lecture_info_cover, bean.img);
        lecture_info_title.setText(bean.name);
        lecture_info_desc.setText(bean.description);
        lecture_info_studynum.setText(String.format("%d人学习", bean.study_num));
        lecture_info_time.setText(MyUtils.time2str(bean.length, true));
        lecture_info_teacher.setText(Html.fromHtml(bean.des));
        lecture_info_merits.setText(Html.fromHtml(bean.merits));
        // 3 is the lecture goods type, as in LectureApi.ifbuy.
        lecture_info_buy.setText(String.format("购买: ¥%s", bean.price));
        // Both buttons open BuyActivity with the same bean and differ only in the buy type. They
        // then finish the host, so going back from the purchase screen does not return to this
        // page.
        lecture_info_buy.setOnClickListener(v -> {
            BuyActivity.start(getContext(), BuyActivity.BUY_TYPE_BUY, bean, 3);
            getActivity().finish();
        });
        lecture_info_give.setOnClickListener(v -> {
            BuyActivity.start(getContext(), BuyActivity.BUY_TYPE_GIVE, bean, 3);
            getActivity().finish();
        });
        ((interf.LectureDetailCallback) getActivity()).OnShare(bean);
    }

    /**
     * This always returns true, so under interf.OnBackListener's rule the host handles every back
     * press itself.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
