/*
 * Shows a note together with its replies and lets the user post a new reply. The note arrives as a
 * parcelable intent extra and feeds one adapter. Position 0 of that adapter renders the note
 * itself, and positions 1 and up render the note's reply list, with the newest reply at the front.
 * Posting a reply calls the course service with the note's ids. On success it prepends a local
 * reply built from the logged-in user. Pressing back returns an update flag to the caller once any
 * post has been sent.
 */
package com.cyvirio.shengkai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.ReplyBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReplyListActivity extends BaseActivity {

    /**
     * This is the extra key under which both start methods store the note and onCreate reads it
     * back. All three places must use the same key.
     */
    private static final String COURSE_NOTE_BEAN = "COURSE_NOTE_BEAN";

    /**
     * Opens the screen for a result, so the caller's onActivityResult later receives the update
     * flag set in onBackPressed. The request code here must match the one the caller checks for.
     */
    public static void start(Activity activity, CourseNoteBean bean) {
        Intent intent = new Intent(activity, ReplyListActivity.class);
        intent.putExtra(COURSE_NOTE_BEAN, bean);
        activity.startActivityForResult(intent,57562);
    }

    /**
     * This is the fragment variant. The result goes to the fragment's onActivityResult rather than
     * to its host activity's, and the request code is the same as in the activity variant.
     */
    public static void start(Fragment fgm, CourseNoteBean bean) {
        Intent intent = new Intent(fgm.getContext(), ReplyListActivity.class);
        intent.putExtra(COURSE_NOTE_BEAN, bean);
        fgm.startActivityForResult(intent,57562);
    }

    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.comment_btn)
    TextView comment_btn;
    @BindView(R.id.reply_list)
    RecyclerView reply_list;

    ReplysListAdapter adapter;

    /**
     * Sent as the second argument of every reply request. Nothing in this class assigns it again,
     * so each post sends 0.
     */
    int reply=0;

    /**
     * Turns true once a non-empty reply is sent, before any response arrives. From then on,
     * leaving with back reports an update.
     */
    boolean update=false;

    /**
     * Formats reply times as year.month.day hour:minute, for example 2.30 pm on the 5th of March
     * shows as the year followed by .03.05 14:30.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseNoteBean bean=getIntent().getParcelableExtra(COURSE_NOTE_BEAN);
        // Without a note there is no adapter or click listener. The screen stays empty, and
        // postReply's adapter check guards against the null adapter.
        if(bean==null)return;

        // The adapter holds this same note object, so replies added later change the note's own
        // reply list.
        adapter=new ReplysListAdapter(bean);
        reply_list.setAdapter(adapter);

        comment_btn.setText("回复");
        comment_content.setHint("输入回复内容");
        comment_btn.setOnClickListener(v->{
            postReply(bean);
        });
    }

    @Override
    public void onBackPressed() {
        if(update){
            // The caller sees RESULT_OK with UPDATE=1 only after a post. Otherwise super sets no
            // result here, so a caller's check for the UPDATE extra finds nothing.
            setResult(Activity.RESULT_OK,new Intent(){{putExtra("UPDATE",1);}});
        }
        super.onBackPressed();
    }

    private void postReply(CourseNoteBean bean) {
        // The text is read when the button is tapped. Empty input, or a screen that never built
        // its adapter, sends nothing and leaves the update flag unchanged.
        String str=MyUtils.getEditText(comment_content);
        if(MyUtils.checkEmpty(str)||adapter==null)return;
        update=true;
        // Sends the note id, the reply value, the note author's uid and the text. The dialog
        // callback runs onSuccess only for a successful result.
        RetrofitUtils.getHttpService(CourseApi.class)
                .setreply(bean.nid,reply,bean.uid,str)
                .subscribe(new HttpDlgCallBack<Result<Object>>(this){
                    @Override
                    public void onSuccess(Result<Object> objectResult) {
                        MyUtils.toast(objectResult.message);
                        // The input is cleared only on success, so failed text stays in place to
                        // retry.
                        comment_content.setText("");
                        // The row shown for the new reply is built locally from the logged-in
                        // user's nickname and avatar, and is skipped if no login info is present.
                        // The list therefore stays unchanged after a successful post by a user
                        // with no login info.
                        if(MyApp.getLoginInfo()!=null){
                            LoginInfo loginInfo=MyApp.getLoginInfo();
                            adapter.addItem(new ReplyBean(loginInfo.nickname,loginInfo.headimgurl,str));
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reply_list;
    }

    class ReplysListAdapter extends BaseRVAdapter<RecyclerView.ViewHolder> {

        private final CourseNoteBean bean;

        /**
         * Inserts at the head of the reply list, which is adapter position 1 because position 0 is
         * the note. Notifying position 1 keeps RecyclerView in step with index 0 of the list.
         */
        public void addItem(ReplyBean replyBean) {
            bean.reply.add(0,replyBean);
            notifyItemInserted(1);
        }

        public ReplysListAdapter(CourseNoteBean bean){
            this.bean=bean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view type comes from getItemViewType. Type 0 inflates the note layout and any
            // other type inflates the reply row layout.
            if(i==0){
                return new ReplyItemHolder0(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_replylist0,viewGroup,false));
            }else{
                return new ReplyItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_replylist,viewGroup,false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if(getItemViewType(i)==0){
                ReplyItemHolder0 holder= (ReplyItemHolder0) viewHolder;
                MyUtils.loadCircleImg(holder.reply_note_header,bean.headimgurl);
                holder.reply_note_nick.setText(bean.nickname);
                // create_time is scaled by 1000 as seconds into the milliseconds Date expects. For
                // example, 60 becomes 60000 ms, one minute after the epoch.
                holder.reply_note_time.setText(sdf.format(new Date(bean.create_time*1000L)));
                holder.reply_note_content.setText(bean.content);
            }else{
                ReplyItemHolder holder=(ReplyItemHolder) viewHolder;
                // The position is shifted by one to skip the note row. Position 1 reads reply 0,
                // position 5 reads reply 4.
                ReplyBean replyBean=bean.reply.get(i-1);
                MyUtils.loadCircleImg(holder.reply_item_head,replyBean.headimgurl);
                holder.reply_item_nick.setText(replyBean.nickname);
                holder.reply_item_time.setText(sdf.format(new Date(replyBean.create_time*1000L)));
                holder.reply_item_content.setText(replyBean.content);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the note, so a note with no replies still shows 1 row.
            return bean.reply.size()+1;
        }

        // Row 0 shows the note itself; the replies follow it.
        @Override
        public int getItemViewType(int position) {
            return position==0?0:1;
        }

        /**
         * These are the reply row views. They are filled by the matching binding class through the
         * base holder.
         */
        class ReplyItemHolder extends BaseRVHolder {
            @BindView(R.id.reply_item_head)
            ImageView reply_item_head;
            @BindView(R.id.reply_item_nick)
            TextView reply_item_nick;
            @BindView(R.id.reply_item_time)
            TextView reply_item_time;
            @BindView(R.id.reply_item_content)
            TextView reply_item_content;

            public ReplyItemHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * These are the note header row views. The holder is used only at position 0.
         */
        class ReplyItemHolder0 extends BaseRVHolder {
            @BindView(R.id.reply_note_header)
            ImageView reply_note_header;
            @BindView(R.id.reply_note_nick)
            TextView reply_note_nick;
            @BindView(R.id.reply_note_time)
            TextView reply_note_time;
            @BindView(R.id.reply_note_content)
            TextView reply_note_content;

            public ReplyItemHolder0(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
