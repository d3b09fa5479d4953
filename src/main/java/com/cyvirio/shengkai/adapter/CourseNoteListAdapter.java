/*
 * Lists course notes with avatar, nickname, formatted time, text and a summary of replies, and
 * uses its own empty layout when there are no notes. A tap on the avatar opens that user's
 * personal page by uid. A tap on the row goes to the registered OnItemClickListener along with the
 * note and its position.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.PersonalPageActivity;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.ReplyBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 课程笔记
 */
public class CourseNoteListAdapter extends EmptyRecyclerAdapter<CourseNoteBean, CourseNoteListAdapter.CourseNoteHolder> {
    /**
     * Formats as year.month.day hours:minutes in the device's default time zone and locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private CourseNoteListAdapter.OnItemClickListener listener;

    public CourseNoteListAdapter() {
        // Installs the no-op listener, so row taps are handled before any caller registers a
        // listener.
        setOnItemClickListener(null);
        emtpy_view_id = R.layout.empty_view_notelist;
    }

    @Override
    public CourseNoteHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_course_note, parent, false);
        return new CourseNoteHolder(convertView);
    }

    @Override
    public void onBindViewHolder2(CourseNoteHolder holder, int position) {
        CourseNoteBean bean = getItem(position);
        MyUtils.loadCircleImg(holder.course_note_header, bean.headimgurl);
        holder.course_note_header.setOnClickListener(v->PersonalPageActivity.start(v.getContext(),bean.uid));
        holder.course_note_username.setText(bean.nickname);
        // create_time is read as seconds. The long literal makes the product a long, so values
        // above 2,147,483 do not overflow as int arithmetic would.
        holder.course_note_time.setText(sdf.format(new Date(bean.create_time * 1000L)));
        holder.course_note_content.setText(bean.content);
        // reply must not be null. Only the first reply's text is shown, together with the total
        // count; for example, three replies give 共3条回复.
        if (bean.reply.isEmpty()) {
            // The block is hidden explicitly because holders are reused, and an earlier note may
            // have shown it.
            holder.course_note_reply_view.setVisibility(View.GONE);
        } else {
            holder.course_note_reply_view.setVisibility(View.VISIBLE);
            ReplyBean replyBean = bean.reply.get(0);
            holder.course_note_reply_content.setText(replyBean.content);
            holder.course_note_reply_count.setText(String.format("共%d条回复", bean.reply.size()));
        }

        holder.itemView.setOnClickListener(v->listener.OnItemClick(bean,position));

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is replaced by a no-op, so the row click handler can call it without
        // checking for null.
        this.listener = listener == null?(c, p) -> {}: listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(CourseNoteBean bean,int position);
    }
    class CourseNoteHolder extends BaseRVHolder {
        @BindView(R.id.course_note_header)
        ImageView course_note_header;
        @BindView(R.id.course_note_username)
        TextView course_note_username;
        @BindView(R.id.course_note_time)
        TextView course_note_time;
        @BindView(R.id.course_note_content)
        TextView course_note_content;
        @BindView(R.id.course_note_reply_view)
        View course_note_reply_view;
        @BindView(R.id.course_note_reply_count)
        TextView course_note_reply_count;
        @BindView(R.id.course_note_reply_content)
        TextView course_note_reply_content;
        public CourseNoteHolder(View itemView) {
            super(itemView);
        }
    }
}
