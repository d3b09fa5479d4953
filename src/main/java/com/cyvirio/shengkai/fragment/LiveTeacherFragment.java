/*
 * Displays the teacher's live messages in a list. Each batch given to OnRecvMsg is appended, and
 * the list then jumps to its last item.
 */
package com.cyvirio.shengkai.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.LiveTeacherMsgAdapter;
import com.cyvirio.shengkai.base.ButterKnifeFragment;
import com.cyvirio.shengkai.base.ILiveMessage;
import com.cyvirio.shengkai.http.bean.LiveMsgBean;

public class LiveTeacherFragment extends ButterKnifeFragment implements ILiveMessage {
    @BindView(R.id.live_teacher_list)
    RecyclerView live_teacher_list;

    LiveTeacherMsgAdapter adapter = new LiveTeacherMsgAdapter();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // OnRecvMsg uses this list directly, so it needs the view to be bound first, which is why
        // the adapter is attached here once the view exists.
        live_teacher_list.setAdapter(adapter);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.view_live_teacher;
    }

    @Override
    public void OnRecvMsg(LiveMsgBean... msgs) {
        adapter.addMessage(msgs);
        live_teacher_list.scrollToPosition(adapter.getItemCount()-1);
    }
}
