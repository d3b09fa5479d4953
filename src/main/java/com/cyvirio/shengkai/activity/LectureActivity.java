/*
 * Shows a list of lectures and a banner of slides, each filled by its own request made in
 * onCreate. The two requests go out one after the other and their replies arrive independently, so
 * the list and the banner are each set up whenever their own response succeeds, in either order.
 * Tapping a slide passes that slide's data, with this activity, to OnBannerSelector.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.ImageNetAdapter;
import com.cyvirio.shengkai.adapter.LectureListAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.LectureApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LectureBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SliderBean;
import com.cyvirio.shengkai.utils.OnBannerSelector;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class LectureActivity extends BaseActivity {

    private static final String TAG = LectureActivity.class.getSimpleName();

    @BindView(R.id.lecture_list)
    RecyclerView lecture_list;
    @BindView(R.id.lecture_banner)
    Banner lecture_banner;

    /**
     * No extras are needed because onCreate loads everything from the network.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LectureActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lecture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One service instance serves both requests. Only onSuccess is overridden, so a failed
        // request gets whatever HttpCallBack2 does by default.
        LectureApi httpService = RetrofitUtils.getHttpService(LectureApi.class);
        httpService.lecture_list().subscribe(new HttpCallBack2<Result<ArrayList<LectureBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<LectureBean>> result) {
                initDatas(result.info);
            }
        });

        httpService.lecture_slider().subscribe(new HttpCallBack2<Result<ArrayList<SliderBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<SliderBean>> result) {
                setUpSlider(result.info);
            }
        });

    }

    /**
     * A new adapter wraps the returned list on each call, so the RecyclerView shows exactly what
     * the server sent.
     */
    private void initDatas(ArrayList<LectureBean> list) {
        LectureListAdapter adapter = new LectureListAdapter(list);
        lecture_list.setAdapter(adapter);
    }

    /**
     * The cast fixes the listener's data type to SliderBean, so data in the lambda is the tapped
     * slide, not a raw Object.
     */
    private void setUpSlider(ArrayList<SliderBean> list) {
        lecture_banner.setAdapter(new ImageNetAdapter(list));
        lecture_banner.setIndicator(new CircleIndicator(this));
        lecture_banner.setOnBannerListener((OnBannerListener<SliderBean>) (data, position) -> {
            OnBannerSelector.OnSelected(this,data);
        });
    }
}
