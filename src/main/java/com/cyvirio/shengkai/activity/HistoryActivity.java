/*
 * Fetches the user's reading records from the server and shows them in a RecyclerView grouped by
 * calendar day, with a day header before that day's entries. onCreate starts the request, and on
 * success initViews groups the records by day, flattens the groups into one list of HistoryBean
 * rows and hands it to HistoryAdapter. The adapter tells header rows from entry rows by whether
 * date is null and picks a layout and holder for each kind.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.HistoryBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.TrailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.history)
    RecyclerView history;
    /**
     * Day key for grouping, in the device's default time zone, so records that format to the same
     * string share one header.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Time of day shown on each entry row, e.g. 14:05:09.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static void start(Context context) {
        Intent starter = new Intent(context, HistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs only when HttpCallBack2 reports success, and result.info carries the
        // records.
        RetrofitUtils.getHttpService(MyApi.class)
                .getHistory()
                .subscribe(new HttpCallBack2<Result<ArrayList<TrailBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<TrailBean>> result) {
                        initViews(result.info);
                    }
                });
    }

    private void initViews(ArrayList<TrailBean> data) {
        // LinkedHashMap keeps days in the order their first record appears in data, so the
        // server's ordering decides header order; a day seen again later joins its earlier group
        // instead of getting a second header.
        Map<String,ArrayList<TrailBean>> historyData = new LinkedHashMap<>();
        for (TrailBean trailBean : data) {
            // create_time is in seconds and is multiplied by 1000L in long arithmetic to get
            // milliseconds, e.g. 86400 becomes 86400000, which formats as 1970-01-02 in a UTC time
            // zone.
            String date = dateFormat.format(new Date(trailBean.create_time*1000L));
            if (historyData.containsKey(date)) {
                historyData.get(date).add(trailBean);
            } else {
                // A new bucket is an anonymous ArrayList subclass whose initializer adds this
                // day's first record.
                ArrayList<TrailBean> list = new ArrayList<TrailBean>() {
                    {
                        add(trailBean);
                    }
                };
                historyData.put(date,list);
            }
        }
        // Each day adds one header row and then one row per record, so two records on the same day
        // give three rows.
        List<HistoryBean> list = new ArrayList<>();
        for (Map.Entry<String, ArrayList<TrailBean>> entry : historyData.entrySet()) {
            String date = entry.getKey();
            ArrayList<TrailBean> value = entry.getValue();
            list.add(new HistoryBean(date));
            for (TrailBean trailBean : value) {
                // Entry row text is the time of day plus the " 读了" suffix, with the record's name
                // as the second value.
                list.add(new HistoryBean(timeFormat.format(new Date(trailBean.create_time*1000L)) + " 读了",trailBean.name));
            }
        }
        HistoryAdapter adapter = new HistoryAdapter(list);
        history.setAdapter(adapter);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    /**
     * The type values returned by getItemViewType must match the holder choice in
     * onCreateViewHolder.
     */
    class HistoryAdapter extends BaseRVAdapter<HistoryAdapter.BaseHistoryHolder> {
        private final List<HistoryBean> data;

        public HistoryAdapter(List<HistoryBean> data) {
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 means a header row (date set) and 1 an entry row (date null); onCreateViewHolder
            // branches on these exact values.
            return data.get(position).date != null?0:1;
        }

        @NonNull
        @Override
        public BaseHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseHistoryHolder holder = null;
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_history_date, parent, false);
                holder = new DateHistoryHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_history, parent, false);
                holder = new HistoryHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHistoryHolder holder, int position) {
            // Each holder fills its own views, so a row's type must match the holder kind that was
            // created for it.
            holder.setData(data.get(position));
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * A shared parent lets the adapter bind both row kinds through one setData call.
         */
        abstract class BaseHistoryHolder extends BaseRVHolder {
            public BaseHistoryHolder(@NonNull View itemView) {
                super(itemView);
            }

            public abstract void setData(HistoryBean historyBean) ;
        }

        class DateHistoryHolder extends BaseHistoryHolder {
            @BindView(R.id.tv_his_date)
            TextView tv_his_date;
            public DateHistoryHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void setData(HistoryBean historyBean) {
                tv_his_date.setText(historyBean.date);
            }
        }

        class HistoryHolder extends BaseHistoryHolder {

            @BindView(R.id.tv_his_time)
            TextView tv_his_time;
            @BindView(R.id.tv_his_book)
            TextView tv_his_book;
            public HistoryHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void setData(HistoryBean historyBean) {
                tv_his_time.setText(historyBean.time);
                tv_his_book.setText(historyBean.book);
            }
        }

    }
}
