/*
 * Shows either the list of users this user follows or the list of this user's fans, and lets each
 * row change its follow relation on the server. The list kind arrives as an int Intent extra.
 * onCreate builds an adapter whose follow hook posts an action and, on success, writes the new
 * relation into that row's bean and redraws the row. onResume clears the rows and reloads them all
 * from follow_list(type), so every return to the screen fetches the list again.
 * FansItemHolder.bind turns (list kind, relation_type) into the button's look and the {action, new
 * relation} pair that a click sends.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.FansBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class FansActivity extends BaseActivity {

    private static final String TAG = FansActivity.class.getSimpleName();
    /**
     * Intent extra key written by start and read back in onCreate.
     */
    private static final String RELATION_TYPE = "RELATION_TYPE";
    @BindView(R.id.fans_list)
    RecyclerView fans_list;
    /**
     * List kind from the extra: 0 for the follow list, 1 for the fan list, -1 when the extra is
     * absent. onResume and every bind call read it.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra(RELATION_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fans;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1 and returns before the adapter exists, so onResume also stops
        // at its adapter null check and the list stays empty.
        type = getIntent().getIntExtra(RELATION_TYPE, -1);
        Log.e(TAG, "onCreate: " + type);
        if (type == -1)
            return;
        // Only 0 and 1 get a title ("关注列表" or "粉丝列表"). Any other non-negative type keeps the
        // default title but still loads, and bind treats it like the fan list.
        if (type == 0) {
            getSupportActionBar().setTitle("关注列表");
        } else if (type == 1) {
            getSupportActionBar().setTitle("粉丝列表");
        }

        adapter = new FansAdapter() {

            // relation[0] is the action code sent with the row's uid, and relation[1] is the
            // relation_type stored after success. A failed request therefore leaves both the bean
            // and the button unchanged.
            @Override
            void follow(FansBean fans, int pos, int[] relation) {
                RetrofitUtils.getHttpService(UserApi.class).follow(fans.uid, relation[0]).subscribe(new HttpDlgCallBack<Result<Object[]>>(FansActivity.this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        fans.relation_type = relation[1];
                        // Only this row is redrawn, so bind runs again with the new relation_type
                        // and restyles the button.
                        notifyItemChanged(pos);
                    }
                });
            }
        };
        fans_list.setAdapter(adapter);
    }

    /**
     * Created in onCreate, and null when the type extra was missing.
     */
    FansAdapter adapter;

    @Override protected void onResume() {
        super.onResume();


        if (adapter == null)
            return;
        // Emptying the rows first keeps the old rows from showing while the reload runs on each
        // resume.
        adapter.setDatas(new ArrayList<>());

        if (type < 0)
            return;
        RetrofitUtils.getHttpService(UserApi.class)
                .follow_list(type)
                .subscribe(new HttpDlgCallBack<Result<ArrayList<FansBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<FansBean>> result) {
                        adapter.setDatas(result.info);
                    }
                });
    }

    abstract class FansAdapter extends BaseRVAdapter<FansAdapter.FansItemHolder> {
        /**
         * The adapter owns this list. setDatas copies entries into it rather than keeping the
         * caller's list.
         */
        private final ArrayList<FansBean> fansList = new ArrayList<>();

        /**
         * Replaces every row and redraws all of them. The argument must be non-null because addAll
         * reads it.
         */
        public void setDatas(ArrayList<FansBean> datas) {
            fansList.clear();
            fansList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public FansItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_fans, parent, false);
            return new FansItemHolder(v);
        }

        /**
         * Implemented in onCreate. relation is the pair bind returned for this row.
         */
        abstract void follow(FansBean bean, int pos, int[] relation);

        @Override
        public void onBindViewHolder(FansItemHolder holder, int position) {
            FansBean bean = fansList.get(position);
            MyUtils.loadCircleImg(holder.fans_head, bean.headimgurl);
            holder.fans_name.setText(bean.nickname);
            // bind styles the button and returns either a two-element pair or an empty array. The
            // empty array means the button was hidden, and no click listener is set.
            int[] relation = holder.bind(type, bean.relation_type);
            if (relation.length == 2) {
                holder.fans_relation_type.setOnClickListener(v -> follow(bean, position, relation));
            }
            // Tapping anywhere on the row opens the personal page for that row's uid.
            holder.itemView.setOnClickListener(v -> PersonalPageActivity.start(v.getContext(), bean.uid));
        }

        @Override
        public int getItemCount() {
            return fansList.size();
        }

        class FansItemHolder extends BaseRVHolder {

            @BindView(R.id.fans_head)
            ImageView fans_head;
            @BindView(R.id.fans_name)
            TextView fans_name;
            @BindView(R.id.fans_relation_type)
            TextView fans_relation_type;

            public FansItemHolder(View itemView) {
                super(itemView);
            }

            /**
             * Styles the relation button and returns {action sent to the server, relation type after success},
             * or an empty array when no action is offered.
             */
            public int[] bind(int type, int relation_type) {
                fans_relation_type.setVisibility(View.VISIBLE);
                // mutate() gives this row its own drawable state, so setting the stroke here does
                // not change other rows that share the same background. The cast requires the
                // layout's background to be a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) fans_relation_type.getBackground().mutate();
                // In the follow list the action always equals the relation it leads to. For
                // example, relation_type 1 shows "+ 关注" and returns {0,0}; after success the row
                // holds 0, which shows "取消关注" and returns {1,1}.
                if (type == 0) {        //关注列表
                    if (relation_type == 0) {
                        drawable.setStroke(2, Color.parseColor("#FEA924"));
                        fans_relation_type.setTextColor(Color.parseColor("#FEA924"));
                        fans_relation_type.setText("取消关注");
                        return new int[]{1, 1};
                    } else if (relation_type == 1) {
                        drawable.setStroke(2, Color.parseColor("#FEA924"));
                        fans_relation_type.setTextColor(Color.parseColor("#FEA924"));
                        fans_relation_type.setText("+ 关注");
                        return new int[]{0, 0};
                    } else if (relation_type == 2) {
                        drawable.setStroke(2, Color.parseColor("#666666"));
                        fans_relation_type.setTextColor(Color.parseColor("#666666"));
                        fans_relation_type.setText("取消互关");
                        return new int[]{3, 3};
                    } else if (relation_type == 3) {
                        drawable.setStroke(2, Color.parseColor("#FEA924"));
                        fans_relation_type.setTextColor(Color.parseColor("#FEA924"));
                        fans_relation_type.setText("+ 互关");
                        return new int[]{2, 2};
                    } else {
                        fans_relation_type.setVisibility(View.GONE);
                    }
                } else {
                    if (relation_type == 1) {
                        drawable.setStroke(2, Color.parseColor("#FEA924"));
                        fans_relation_type.setTextColor(Color.parseColor("#FEA924"));
                        fans_relation_type.setText("+ 互关");
                        return new int[]{2, 2};
                    } else if (relation_type == 2) {
                        drawable.setStroke(2, Color.parseColor("#666666"));
                        fans_relation_type.setTextColor(Color.parseColor("#666666"));
                        fans_relation_type.setText("取消互关");
                        return new int[]{3, 1};
                    } else {
                        fans_relation_type.setVisibility(View.GONE);
                    }
                }
                // This is reached only after one of the branches above hid the button.
                return new int[]{};
            }
        }
    }
}
