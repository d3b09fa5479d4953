/*
 * ButterKnife binder that fills GroupContentViewHolder's title and arrow fields from the header
 * view and nulls both on unbind.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class GroupContentViewHolder_ViewBinding implements Unbinder {
    private GroupContentViewHolder target;

    @UiThread
    public GroupContentViewHolder_ViewBinding(GroupContentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. So the layout
        // must contain a TextView course_title and an ImageView course_more_btn.
        target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
        target.course_more_btn = Utils.findRequiredViewAsType(source, R.id.course_more_btn, "field 'course_more_btn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupContentViewHolder target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.course_title = null;
        target.course_more_btn = null;
    }
}
