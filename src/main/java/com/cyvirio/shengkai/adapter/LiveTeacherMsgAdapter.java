/*
 * Shows live-room chat messages. getItemViewType returns each message's type, and
 * onCreateViewHolder uses it to pick one of three layouts, while all of them bind through the same
 * msg_content text. Messages are only appended, through addMessage, which reports just the new
 * range so the rows already shown stay put. Every row renders as HTML: the nickname in orange,
 * then the content.
 */
package com.cyvirio.shengkai.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.LiveMsgBean;

import java.util.ArrayList;
import java.util.Arrays;

public class LiveTeacherMsgAdapter extends BaseRVAdapter<LiveTeacherMsgAdapter.TeacherMsgHolder> {

    /**
     * Starts empty and only grows, through addMessage.
     */
    ArrayList<LiveMsgBean> msgs = new ArrayList<>();

    /**
     * Example: nickname "A" and content "hi" give <font color="#FE6C00"> A:</font>hi.
     * Html.fromHtml then colours the name.
     */
    String fmt = "<font color=\"#FE6C00\"> %s:</font>%s";

    @Override
    public TeacherMsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type values 0, 2 and 1 map to the to, my-live-room and from layouts respectively.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_to, parent, false);
            return new TeacherMsgHolder(inflate);
        } else if (viewType == 2) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_myliveroom, parent, false);
            return new TeacherMsgHolder(inflate);
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_from, parent, false);
            return new TeacherMsgHolder(inflate);
        }
        return null;
    }

    /**
     * Appends in argument order. With 5 messages and 2 new ones, rows 5 and 6 are inserted. An
     * empty call inserts a range of 0.
     */
    public void addMessage(LiveMsgBean... beans) {
        int size = msgs.size();
        msgs.addAll(Arrays.asList(beans));
        notifyItemRangeInserted(size, beans.length);
    }

    @Override
    public int getItemViewType(int position) {
        return msgs.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherMsgHolder holder, int position) {
        LiveMsgBean bean = msgs.get(position);
        // Both nickname and content are placed into HTML before parsing, so markup inside either
        // one is rendered too.
        holder.msg_content.setText(Html.fromHtml(String.format(fmt, bean.nickname, bean.content)));
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    class TeacherMsgHolder extends BaseRVHolder {
        @BindView(R.id.msg_content)
        TextView msg_content;

        public TeacherMsgHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
