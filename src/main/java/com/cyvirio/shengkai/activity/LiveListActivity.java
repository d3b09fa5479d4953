/*
 * Shows the recorded past lives in a RecyclerView. onCreate attaches the adapter first, then
 * requests livelist from LiveApi and gives the returned list to the adapter on success. live_list
 * is used only after super.onCreate returns, so it must already be bound by then.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.LiveListAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.LiveApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LiveRecoreBean;
import com.cyvirio.shengkai.http.bean.Result;

import java.util.ArrayList;

/**
 * 往期直播: the recorded past lives; a row plays its recording in MyPlayerActivity.
 */
public class LiveListActivity extends BaseActivity {

    @BindView(R.id.live_list)
    RecyclerView live_list;

    /**
     * Created with the activity, so it exists before the list is attached and before any response
     * can arrive.
     */
    LiveListAdapter adapter = new LiveListAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveListActivity.class));
    }

    @Override
    protected int getLayout() {
        // The layout must contain R.id.live_list, because the binding looks it up as a required
        // view.
        return R.layout.activity_live_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a theme that provides a support action bar; getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setTitle("往期直播");
        live_list.setAdapter(adapter);

        // The request is made once per activity instance, so a recreated activity, such as after
        // rotation, requests again.
        RetrofitUtils.getHttpService(LiveApi.class)
                .livelist()
                .subscribe(new HttpCallBack2<Result<ArrayList<LiveRecoreBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<LiveRecoreBean>> result) {
                        // Runs only on success; failures are handled by HttpCallBack2, which was
                        // given this activity.
                        adapter.setDatas(result.info);
                    }
                });
    }
}
