/*
 * ButterKnife binder that fills ChildContentViewHolder's name_tv from the item view and clears it
 * again on unbind.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class ChildContentViewHolder_ViewBinding implements Unbinder {
    private ChildContentViewHolder target;

    @UiThread
    public ChildContentViewHolder_ViewBinding(ChildContentViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no name_tv or that view is not a TextView.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildContentViewHolder target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name_tv = null;
    }
}
