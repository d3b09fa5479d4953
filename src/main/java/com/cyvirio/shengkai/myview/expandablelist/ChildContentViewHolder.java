/*
 * Row holder for one child entry of the expandable list, showing its name in a TextView that
 * ButterKnife binds on construction.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirio.shengkai.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class ChildContentViewHolder extends ChildViewHolder {
    @BindView(R.id.name_tv)
    TextView name_tv;

    ChildContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The group argument is not read; only the child's name is shown.
     */
    public void onBind(ChildText text, ExpandableGroup group) {
        name_tv.setText(text.getName());
    }
}
