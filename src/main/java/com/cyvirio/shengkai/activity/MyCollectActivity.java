/*
 * Shows the user's favorites as a list. Every time the screen resumes, it requests the favorites
 * from the server and hands the returned list to a CollectAdapter. Each row shows a thumbnail, a
 * title, a description and a count line, and tapping it opens the detail screen for that entry.
 * The adapter is created with the activity and attached once in onCreate; later loads only replace
 * its data.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.EmptyRecyclerAdapter;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.CollectBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.collect_list)
    RecyclerView collect_list;

    CollectAdapter adapter = new CollectAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // collect_list must already be bound when super.onCreate returns, otherwise this call
        // would throw a NullPointerException.
        collect_list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list again on every return to this
        // screen, so it reflects changes made while another screen was in front.
        initViews();
    }

    private void initViews() {
        RetrofitUtils.getHttpService(MyApi.class)
                .getFavorites()
                .subscribe(new HttpCallBack2<Result<ArrayList<CollectBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<CollectBean>> result) {
                        adapter.setDatas(result.info);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }
    class CollectAdapter extends EmptyRecyclerAdapter<CollectBean, CollectAdapter.CollectHolder> {

        @Override
        public CollectAdapter.CollectHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
            return new CollectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_goodbooks, parent, false));
        }

        @Override
        public void onBindViewHolder2(CollectAdapter.CollectHolder holder, int position) {
            final CollectBean item = getItem(position);
            MyUtils.loadImg(holder.goodbook_list_thumb, item.thumb);
            holder.goodbook_list_title.setText(item.title);
            holder.goodbook_list_desc.setText(item.des);
            // The count line fills in item.number and item.clicks; for example, number 12 and
            // clicks 340 give 共12本/340人看过. clicks is joined to a string first so it fits the %s
            // slot whatever its numeric type.
            holder.goodbook_list_desc2.setText(String.format("共%d本/%s人看过", item.number, "" + item.clicks));

            holder.itemView.setOnClickListener(v -> {
                // The tap opens the detail screen with the row's id, captured through the final
                // item so the listener keeps the entry bound at this position.
                GoodBookListDetailActivty.start(v.getContext(),item.id);
            });
        }

        class CollectHolder extends BaseRVHolder {
            public CollectHolder(View itemView) {
                super(itemView);
            }

            @BindView(R.id.goodbook_list_thumb)
            ImageView goodbook_list_thumb;
            @BindView(R.id.goodbook_list_title)
            TextView goodbook_list_title;
            @BindView(R.id.goodbook_list_desc)
            TextView goodbook_list_desc;
            @BindView(R.id.goodbook_list_desc2)
            TextView goodbook_list_desc2;
        }
    }

}
