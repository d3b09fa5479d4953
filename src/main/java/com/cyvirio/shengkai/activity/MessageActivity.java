/*
 * Lists the user's messages. onCreate attaches the adapter, fetches the messages once and appends
 * them to the messages list the adapter reads from. Each row shows the title, content and a
 * formatted time, and colours the title by status. Tapping a row calls setRead, which skips
 * messages whose status is already 1. Otherwise it calls the server, and on any answer sets status
 * to 1 locally and rebinds only that row, turning its title grey.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.MessageBean;
import com.cyvirio.shengkai.http.bean.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消息通知: the user's messages; unread ones have a coloured title, and a tap marks one as read.
 */
public class MessageActivity extends BaseActivity {
    private static final String TAG = MessageActivity.class.getSimpleName();

    @BindView(R.id.message_list)
    RecyclerView message_list;

    /**
     * The adapter reads this list by position and only through these methods, so it must change on
     * the main thread and be followed by a notify call.
     */
    private final ArrayList<MessageBean> messages = new ArrayList<>();
    /**
     * SimpleDateFormat is not thread-safe; here it is used only from onBindViewHolder, on the main
     * thread, with the default locale and time zone.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adapter is an instance field initialised during construction, before onCreate runs, so
        // it is already set here even though it is declared further down.
        message_list.setAdapter(adapter);
        RetrofitUtils.getHttpService(UserApi.class)
                .messages()
                .subscribe(new HttpDlgCallBack<Result<ArrayList<MessageBean>>>(this) {
                    @Override
                    public void onSuccess(Result<ArrayList<MessageBean>> result) {
                        // Appends rather than replacing; this is the only load, so the list is
                        // empty beforehand.
                        messages.addAll(result.info);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * On failure the error is only logged and status stays 0, so a later tap sends the request
     * again.
     */
    private void setRead(MessageBean bean, int position) {
        // A message already read (status 1) sends no request, so repeated taps on it cost nothing.
        if (bean.status == 1)
            return;
        // setxiaoxi answers without the Result envelope, so any answer counts as done.
        add(RetrofitUtils.getHttpService(UserApi.class).setRead(bean.id).subscribe(o -> {
            // The shared bean is changed in place, so the next bind of that row reads status 1 and
            // draws it grey.
            bean.status = 1;
            // position is the one captured at bind time; it stays valid because messages is only
            // appended to once and never reordered or shrunk.
            adapter.notifyItemChanged(position);
        }, e -> Log.e(TAG, "setRead: ", e)));
    }

    private final BaseRVAdapter<TextHolder> adapter = new BaseRVAdapter<TextHolder>() {
        @Override
        public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_text_row, parent, false));
        }

        @Override
        public void onBindViewHolder(TextHolder holder, int position) {
            // position indexes messages directly; getItemCount returns messages.size(), so the two
            // agree.
            MessageBean bean = messages.get(position);
            holder.title.setText(bean.title);
            // status 0 gives theme_color, marking the message unread; any other value gives
            // text_gray.
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    bean.status == 0 ? R.color.theme_color : R.color.text_gray));
            holder.desc.setText(bean.content);
            // create_time is in seconds.
            holder.time.setText(sdf.format(new Date(bean.create_time * 1000L)));
            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // message's bean and position.
            holder.itemView.setOnClickListener(v -> setRead(bean, position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    /**
     * A row of title, text and time (view_item_text_row); MyNoteActivity's rows use it too.
     */
    static class TextHolder extends BaseRVHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.time)
        TextView time;

        TextHolder(View itemView) {
            super(itemView);
        }
    }
}
