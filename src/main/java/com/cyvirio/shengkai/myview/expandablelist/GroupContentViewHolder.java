/*
 * Header holder for one group of the expandable list. It shows the group title and turns an arrow
 * to 90 degrees when expanded and back to 0 when collapsed.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirio.shengkai.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class GroupContentViewHolder extends GroupViewHolder {
    @BindView(R.id.course_title)
    TextView course_title;
    @BindView(R.id.course_more_btn)
    ImageView course_more_btn;

    public GroupContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * The expandable list calls expand and collapse as the group opens and closes; only the arrow
     * changes here.
     */
    @Override
    public void expand() {
        course_more_btn.setRotation(90);
    }

    @Override
    public void collapse() {
        course_more_btn.setRotation(0);
    }

    public void setGroupName(ExpandableGroup group) {
        course_title.setText(group.getTitle());
    }
}
