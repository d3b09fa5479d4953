/*
 * Lists courses filtered by two tab rows. The top row holds fixed charge types from CourseListTab;
 * the second row holds colleges fetched from the server. Each row's listener stores its selected
 * tab in tab1 or tab2 and calls getDatas, which loads courses only once both rows have a
 * selection. Whichever row gets its first selection last triggers the first load, and each later
 * selection or reselection reloads the list.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.CourseListAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.CollegeBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.tabs.CourseListTab;

import java.util.ArrayList;

public class CourseListActivity extends BaseActivity {

    private static final String TAG = CourseListActivity.class.getSimpleName();

    @BindView(R.id.course_list)
    RecyclerView course_list;
    @BindView(R.id.class_sort)
    TabLayout class_sort;
    @BindView(R.id.class_second)
    TabLayout class_second;

    /**
     * Holds a copy of the college list last received in initTab2.
     */
    ArrayList<CollegeBean> collegeBeans = new ArrayList<>();
    CourseListAdapter courseListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    /**
     * The selected tab of each row; getDatas reads their tags as request parameters.
     */
    TabLayout.Tab tab1 = null, tab2 = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are cleared so that a late callback finds no selection and does not start a
        // request.
        tab1 = null;
        tab2 = null;
    }

    private void initTabs() {
        courseListAdapter = new CourseListAdapter();
        // The adapter is attached before any request, so success and failure callbacks always have
        // a list to fill.
        course_list.setAdapter(courseListAdapter);
        RetrofitUtils.getHttpService(UserApi.class)
                .xueyuan()
                .subscribe(new HttpDlgCallBack<Result<ArrayList<CollegeBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<CollegeBean>> result) {
                        initTab2(result.info);
                    }
                });
        // Runs right after the college request is started. Adding the first tab selects it, which
        // sets tab1 and calls getDatas; that call does nothing until the college tabs exist.
        initTab1();
    }


    private void initTab1() {
        class_sort.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab1 = tab;
                getDatas();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab repeats the fetch, so tapping the current filter refreshes the
                // list.
                onTabSelected(tab);
            }
        });
        for (CourseListTab value : CourseListTab.values()) {
            // The tag stores the charge-type value, which getDatas later casts to Integer.
            class_sort.addTab(class_sort.newTab().setText(value.name).setTag(value.value));
        }
    }

    private void getDatas() {
        Log.e(TAG, "getDatas1: ");
        // Skips the request until both rows have a selection.
        if (tab1 != null && tab2 != null) {
            Log.e(TAG, "getDatas2: ");
            Integer charge_type = (Integer) tab1.getTag();
            // Example: a charge tag of -1 sends type 1 with charge type -1; any other tag sends
            // type 0.
            int type = charge_type == -1 ? 1 : 0;
            // The college tag is the college id, set as a String in initTab2.
            String college_id = (String) tab2.getTag();
            RetrofitUtils.getHttpService(CourseApi.class)
                    .course_index(charge_type, type, college_id)
                    .subscribe(new HttpDlgCallBack<Result<ArrayList<CourseBean>>>(this) {
                        @Override
                        public void onSuccess(Result<ArrayList<CourseBean>> result) {
                            courseListAdapter.setDatas(result.info);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // A failed load empties the list, so results from the previous filter
                            // are not left on screen.
                            courseListAdapter.setDatas(new ArrayList<>());
                        }
                    });
        }
    }

    private void initTab2(ArrayList<CollegeBean> colleges) {
        collegeBeans.clear();
        collegeBeans.addAll(colleges);
        // Old college tabs are removed before the new ones are added.
        class_second.removeAllTabs();
        class_second.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab2 = tab;
                getDatas();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        for (CollegeBean college : colleges) {
            // Adding the first college tab selects it, which sets tab2 and can trigger the first
            // course load.
            class_second.addTab(class_second.newTab().setText(college.shortname).setTag(college.id));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CourseListActivity.class));
    }


}
