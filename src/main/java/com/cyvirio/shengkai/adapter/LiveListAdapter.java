/*
 * Lists live-room records in a RecyclerView, showing the thumbnail, title, description and
 * creation time. Tapping a record without an invite code starts MyPlayerActivity at once, by way
 * of a 400 ms delayed post. A record with a code first shows a dialog, and only a matching entry
 * starts playback. setDatas swaps the contents into the same list in place and refreshes all rows.
 */
package com.cyvirio.shengkai.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.MyPlayerActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.LiveRecoreBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class LiveListAdapter extends BaseRVAdapter<LiveListAdapter.ItemHolder> {

    public boolean visible = true;

    /**
     * setDatas clears and refills this list, so it must be mutable.
     */
    ArrayList<LiveRecoreBean> liveRecords;

    public LiveListAdapter(ArrayList<LiveRecoreBean> liveRecords) {
        this.liveRecords = liveRecords;
    }

    /**
     * Starts from an empty, mutable list so setDatas can fill it later.
     */
    public LiveListAdapter() {
        this(new ArrayList<>());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_live_list, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        LiveRecoreBean bean = liveRecords.get(position);
        MyUtils.loadImg(holder.thumb, bean.thumb);
        holder.title.setText(bean.title);
        holder.desc.setText(bean.description);
        holder.time.setText(bean.create_time);
        View.OnClickListener listener = v -> {
            // An empty or null icode counts as no invite code, and the record plays straight away.
            if (TextUtils.isEmpty(bean.icode)) {
                gotoPlay(v.getContext(), bean.title, bean.url);
            } else {
                // The input view is inflated fresh on each tap, so every dialog starts with an
                // empty field.
                final View inflate = View.inflate(v.getContext(), R.layout.view_dialog_input, null);
                EditText text = inflate.findViewById(R.id.dialog_input);
                new AlertDialog.Builder(v.getContext()).setView(inflate).setTitle("请输入邀请码")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The entered text must equal icode exactly, case and spaces included.
                            // A wrong entry shows a "wrong password" toast and clears the field.
                            // The positive button still closes the dialog.
                            if (bean.icode.equals(MyUtils.getEditText(text))) {
                                gotoPlay(v.getContext(), bean.title, bean.url);
                            } else {
                                MyUtils.toast("密码不正确！");
                                text.setText("");
                            }
                        }).create().show();
            }
        };
        holder.itemView.setOnClickListener(listener);
    }

    private void gotoPlay(Context context, String title, String url) {
        // new Handler() binds to the looper of the calling thread. Here that is the main thread,
        // since calls come from click handlers, so the activity starts 400 ms later on that
        // thread.
        new Handler().postDelayed(() -> {
            MyPlayerActivity.start(context, title, url);
        }, 400);
    }

    @Override
    public int getItemCount() {
        return liveRecords.size();
    }

    public void setDatas(ArrayList<LiveRecoreBean> list) {
        // The stored list is changed in place rather than replaced, and notifyDataSetChanged
        // redraws every row since no exact change range is known.
        liveRecords.clear();
        liveRecords.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Because it is static, the holder holds no reference to the adapter. Its public fields are
     * filled by LiveListAdapter$ItemHolder_ViewBinding.
     */
    public static class ItemHolder extends BaseRVHolder {
        @BindView(R.id.thumb)
        public ImageView thumb;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.desc)
        public TextView desc;
        @BindView(R.id.time)
        public TextView time;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
