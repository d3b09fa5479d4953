/*
 * Adapter for a two-level expandable list whose groups are GroupText and whose children are
 * ChildText. It inflates group and child rows and fills them through the holders' bind methods. On
 * a child tap it passes that child's stored childPosition to the play listener. A null listener is
 * replaced with a no-op.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirio.shengkai.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CourseNodesAdapter extends ExpandableRecyclerViewAdapter<GroupContentViewHolder,ChildContentViewHolder> {
    private static final String TAG = CourseNodesAdapter.class.getSimpleName();
    OnNodeListPlayListener listener;
    public CourseNodesAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
        // Installs the no-op listener, so a tap before setOnPlayListener does not fail.
        setOnPlayListener(null);
    }

    public void setOnPlayListener(OnNodeListPlayListener listener){
        if(listener == null){//设置空监听器，避免上层忘记了设置
            this.listener = (position)->{

            };
        }else{
            this.listener = listener;
        }
    }
    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_course_detail,parent,false);
        return new GroupContentViewHolder(v);
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_course_detail_sub,parent,false);
        return new ChildContentViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Groups must be GroupText instances, or this cast throws.
        ChildText childText = ((GroupText) group).getItems().get(childIndex);
        holder.onBind(childText,group);
        // Set on every bind, because recycled holders would otherwise keep the previous child's
        // click action. The value sent is childText.childPosition, not childIndex within the
        // group.
        holder.itemView.setOnClickListener((view)->{
            listener.OnPlay(childText.childPosition);
        });
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {

        holder.setGroupName(group);
    }

    public interface OnNodeListPlayListener{
        void OnPlay(int childPosition);
    }
}
