/*
 * Shows a live-room chat list and lets the user post into it. A sent message is wrapped with the
 * logged-in user's nickname and passed to the host activity. It is then appended locally through
 * the same OnRecvMsg path that incoming messages use, which also scrolls to the newest entry.
 */
package com.cyvirio.shengkai.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.LiveTeacherMsgAdapter;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.base.ILiveMessage;
import com.cyvirio.shengkai.http.bean.LiveMsgBean;
import com.cyvirio.shengkai.utils.MyUtils;

public class LiveChatFragment extends ButterKnifeFragment implements ILiveMessage {
    @BindView(R.id.live_chat_list)
    RecyclerView live_chat_list;
    @BindView(R.id.comment_content)
    EditText comment_content;
    @BindView(R.id.comment_btn)
    TextView comment_btn;
    LiveTeacherMsgAdapter adapter = new LiveTeacherMsgAdapter();
    @BindView(R.id.comment_view)
    View comment_view;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }
    @OnClick(R.id.comment_btn)
    public void sendMsg(){
        String msg = MyUtils.getEditText(comment_content);
        // Empty text returns early, so the input box keeps its content and nothing is delivered
        // anywhere.
        if(MyUtils.checkEmpty(msg)){
            return;
        }
        String nick = MyApp.getLoginInfo().nickname;
        LiveMsgBean bean = new LiveMsgBean(nick,msg);
        ((ILiveMessage)getActivity()).OnRecvMsg(bean);
        OnRecvMsg(bean);
        comment_content.setText("");
    }

    private void initViews(){
       live_chat_list.setAdapter(adapter);
       comment_btn.setText("发送");
    }

    private void scrollToBottom(){
        // Item count minus one is the index of the newest message; for example, 5 items scroll to
        // position 4.
        live_chat_list.scrollToPosition(adapter.getItemCount()-1);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.view_live_chat;
    }

    @Override
    public void OnRecvMsg(LiveMsgBean... msgs) {
        adapter.addMessage(msgs);
        scrollToBottom();
    }
}
