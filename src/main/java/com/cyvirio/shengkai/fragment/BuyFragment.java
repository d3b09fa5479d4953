/*
 * Shows the user's purchases in one list that tabs switch between courses, audiobooks and
 * lectures, and decides whether to show a VIP prompt. Once the host activity exists, initViews
 * attaches the adapter and tab listener and then adds one tab per BuyListTab value, with that
 * value stored as the tab's tag. Selecting or reselecting a tab passes the tag to getDatas, which
 * issues one of three requests; each success hands its list to the shared adapter. A separate
 * user-info request sets the VIP view's visibility.
 */
package com.cyvirio.shengkai.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.VipActivity;
import com.cyvirio.shengkai.adapter.BuyListAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.http.BuyApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BuyBooksBean;
import com.cyvirio.shengkai.http.bean.BuyCourseBean;
import com.cyvirio.shengkai.http.bean.BuyLectureBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.tabs.BuyListTab;

import java.util.ArrayList;

public class BuyFragment extends ButterKnifeFragment {

    private static final String TAG = BuyFragment.class.getSimpleName();
    @BindView(R.id.buy_list)
    RecyclerView buy_list;

    @Override
    protected int getlayoutId() {
        return R.layout.tab_buy;
    }

    /**
     * Shared by initViews and all three fetch methods; each successful request passes its result
     * to this one adapter through setDatas.
     */
    BuyListAdapter adapter;


    @BindView(R.id.buy_tabs)
    TabLayout buy_tabs;
    @BindView(R.id.vip_view)
    View vip_view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        adapter = new BuyListAdapter();
        buy_list.setAdapter(adapter);
        // The listener is registered before the tabs are added because TabLayout selects the first
        // tab added to an empty layout, which fires onTabSelected and loads the first tab's list
        // right away.
        buy_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the BuyListTab value set when the tab was built, unboxed to int here.
                int type = (int) tab.getTag();
                getDatas(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab re-runs the request, so tapping it again reloads
                // that list.
                onTabSelected(tab);
            }
        });
        for (BuyListTab buyListTab : BuyListTab.values()) {
            buy_tabs.addTab(buy_tabs.newTab().setText(buyListTab.name).setTag(buyListTab.value));
        }
        RetrofitUtils.getHttpService(MyApi.class)
                .getUserInfo()
                .subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Result<UserInfo> o) {
                        // A valid VIP time hides the prompt; otherwise the prompt is shown and
                        // tapping it opens VipActivity.
                        if (VipActivity.validVip(o.info.v1_time)) {
                            vip_view.setVisibility(View.GONE);
                        } else {
                            View.OnClickListener onClickListener = view -> VipActivity.start(view.getContext());
                            vip_view.setOnClickListener(onClickListener);
                            vip_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 0课程
     * 1听书
     * 2讲座
     */
    private void getDatas(Integer type) {
        // Types 0, 1 and 2 map to courses, audiobooks and lectures; any other value matches no
        // case and sends no request.
        Log.e(TAG, "getDatas: " + type);
        BuyApi buyApi = RetrofitUtils.getHttpService(BuyApi.class);
        switch (type) {
            case 0:
                getCourse(buyApi);
                break;
            case 1:
                getBooks(buyApi);
                break;
            case 2:
                getLectures(buyApi);
                break;
        }
    }

    private void getLectures(BuyApi buyApi) {
        // The host activity must be a BaseActivity, since the callback is built from getActivity()
        // cast to that type.
        buyApi.lecturelist()
                .subscribe(new HttpDlgCallBack<Result<ArrayList<BuyLectureBean>>>((BaseActivity) getActivity()) {
                    @Override
                    public void onSuccess(Result<ArrayList<BuyLectureBean>> data) {
                        // The adapter receives a new ArrayList copy of the response's list, not
                        // the response list itself.
                        adapter.setDatas(new ArrayList<>(data.info));
                    }
                });
    }

    private void getBooks(BuyApi buyApi) {
        buyApi.userbooks().subscribe(new HttpDlgCallBack<Result<ArrayList<BuyBooksBean>>>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(Result<ArrayList<BuyBooksBean>> data) {
                adapter.setDatas(new ArrayList<>(data.info));
            }
        });
    }

    private void getCourse(BuyApi buyApi) {
        buyApi.courselist().subscribe(new HttpDlgCallBack<Result<ArrayList<BuyCourseBean>>>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(Result<ArrayList<BuyCourseBean>> data) {
                adapter.setDatas(new ArrayList<>(data.info));
            }
        });
    }
}
