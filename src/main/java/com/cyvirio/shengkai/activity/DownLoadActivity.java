/*
 * Shows the download manager's task list in a RecyclerView and keeps it current by registering a
 * DownloadListener with the shared DownloadManager. The list returned by list() is handed to
 * DownloadListAdapter, which keeps that same list and appends to it: listener callbacks either
 * refresh an existing row or add a task the list did not hold yet. Progress events skip rebinding
 * and write a percentage straight into the visible row's status text. Start, completion and error
 * events rebind the row, so its status label and click action follow the task's status. The
 * listener is registered in initViews and unregistered in onDestroy through the listener field.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.download.DownloadListener;
import com.cyvirio.shengkai.download.DownloadManager;
import com.cyvirio.shengkai.download.DownloadTask;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.myplayer.MyPlayer;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;

public class DownLoadActivity extends BaseFloatActivity {

    private static final String TAG = DownLoadActivity.class.getSimpleName();

    @BindView(R.id.download_list)
    RecyclerView download_list;

    /**
     * Starts this screen with a plain intent; the activity reads no extras from it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DownLoadActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: ");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the object that register returned, so callbacks stop reaching this destroyed
        // activity and its adapter.
        DownloadManager.getInstance(this).unregister(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads download_list, so it may run only after that field has been bound.
        initViews();
    }

    /**
     * Holds what register returned so that onDestroy can unregister the same object.
     */
    DownloadListener listener;

    private void initViews() {

        // The adapter stores this reference and appends new tasks to it.
        ArrayList<DownloadTask.TaskInfo> taskInfos = DownloadManager.getInstance(this).list();
        DownloadListAdapter adapter = new DownloadListAdapter(taskInfos);
        download_list.setAdapter(adapter);

        listener = DownloadManager.getInstance(this).register(new DownloadListener() {

            @Override
            public void onStart(DownloadTask task) {
                adapter.update(task.taskInfo);
            }

            @Override
            public void onProgress(DownloadTask task, long currentProgress, long totleProgress) {
                // A progress event can arrive for a task not in the list yet. update then appends
                // it and returns the new index: with three rows it returns 3.
                int position = adapter.indexOf(task.taskInfo);
                if (position == -1) {
                    position = adapter.update(task.taskInfo);
                }
                // Only attached rows get a holder. A row that is off screen returns null and is
                // skipped, and onBindViewHolder draws its state when it scrolls in.
                DownloadListAdapter.DownloadItemHolder holder = (DownloadListAdapter.DownloadItemHolder) download_list.findViewHolderForAdapterPosition(position);
                if (null == holder) return;
                Log.e(TAG, "onProgress: " + task.taskInfo.id + " " + currentProgress + "    " + totleProgress);

                // Shows the share done with two decimals: 512 of 2048 bytes gives 25.00%.
                holder.download_status.setText(String.format("%.2f%s", (currentProgress / (double) totleProgress) * 100, "%"));
            }

            @Override
            public void onComplete(DownloadTask task) {
                adapter.update(task.taskInfo);

            }

            @Override
            public void onError(DownloadTask task) {
                adapter.update(task.taskInfo);

            }
        });
    }

    /**
     * Rows are matched with List.indexOf, so TaskInfo equality decides whether an event updates a
     * row or adds a new one.
     */
    class DownloadListAdapter extends BaseRVAdapter<DownloadListAdapter.DownloadItemHolder> {

        public ArrayList<DownloadTask.TaskInfo> taskInfos;

        DownloadListAdapter(ArrayList<DownloadTask.TaskInfo> list) {
            this.taskInfos = list;
        }

        public int indexOf(DownloadTask.TaskInfo taskInfo) {
            return taskInfos.indexOf(taskInfo);
        }

        /**
         * Returns the task's row index. An absent task is appended and an insert is notified at
         * the end; a present one gets a change notice, so onBindViewHolder runs again at that
         * index.
         */
        public int update(DownloadTask.TaskInfo newTask) {

            int i = indexOf(newTask);
            if (-1 == i) {
                taskInfos.add(newTask);
                notifyItemInserted(taskInfos.size() - 1);
                return taskInfos.size() - 1;
            } else {
                notifyItemChanged(i);
                return i;
            }
        }

        @Override
        public DownloadItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_item_download, parent, false);
            return new DownloadItemHolder(view);
        }

        @Override
        public void onBindViewHolder(DownloadItemHolder viewHolder, int i) {
            // Binds from the element stored in the list. update never replaces that element, so
            // the row shows the fields of the stored object.
            DownloadTask.TaskInfo item = taskInfos.get(i);
            viewHolder.download_title.setText(item.title);
            MyUtils.loadImg(viewHolder.download_thumb, item.img);
            viewHolder.itemView.setOnClickListener(view -> {
            });
            // Clears any click action left on a recycled row; only status 2 sets one again below.
            viewHolder.itemView.setOnClickListener(null);
            // status: -1 error, 0 waiting, 1 downloading, 2 finished
            switch (item.status) {
                // A status outside these four cases leaves the status text as the recycled view
                // last had it.
                case 0:
                    viewHolder.download_status.setText("等待下载");
                    break;
                case 1:
                    viewHolder.download_status.setText("正在下载");
                    break;
                case -1:
                    viewHolder.download_status.setText("下载出错");
                    break;
                case 2:
                    viewHolder.download_status.setText("下载完成");
                    // Tapping a finished download wraps the local file in a one-item play list and
                    // hands it to MyPlayer, with -1 as the PlayInfo id.
                    viewHolder.itemView.setOnClickListener(view -> {
                        ArrayList<PlayListItem> list = new ArrayList<>(Collections.singletonList(
                                new PlayListItem("", item.img, item.file, item.title, item.length)));
                        PlayInfo playInfo = new PlayInfo(-1, list);
                        MyPlayer.get().addPlayInfo(playInfo);
                    });

                    break;
            }

        }

        @Override
        public int getItemCount() {
            return taskInfos.size();
        }

        /**
         * Row views; their three fields are assigned by
         * DownLoadActivity$DownloadListAdapter$DownloadItemHolder_ViewBinding.
         */
        class DownloadItemHolder extends BaseRVHolder {
            @BindView(R.id.download_status)
            TextView download_status;
            @BindView(R.id.download_title)
            TextView download_title;
            @BindView(R.id.download_thumb)
            ImageView download_thumb;

            public DownloadItemHolder(View view) {
                super(view);
            }
        }
    }
}
