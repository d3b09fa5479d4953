/*
 * Connects a VipActivity to its views: the constructor finds the plan list, avatar, nickname and
 * the two link TextViews under a root view and stores them in the activity's fields. The submit
 * view gets a debounced click listener that calls vip_submit. unbind clears these fields and the
 * listener and can run only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    /**
     * Kept so unbind can remove the listener from the submit view.
     */
    private View submitView;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        // Every lookup here is required, so the layout must contain each of these ids with a
        // matching view type.
        target.vip_list = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'vip_list'", RecyclerView.class);
        target.vip_head_img = Utils.findRequiredViewAsType(source, R.id.vip_head_img, "field 'vip_head_img'", ImageView.class);
        target.vip_nick = Utils.findRequiredViewAsType(source, R.id.vip_nick, "field 'vip_nick'", TextView.class);
        target.vip_fwgz = Utils.findRequiredViewAsType(source, R.id.vip_fwgz, "field 'vip_fwgz'", TextView.class);
        target.vip_lxby = Utils.findRequiredViewAsType(source, R.id.vip_lxby, "field 'vip_lxby'", TextView.class);
        // vip_submit opens the payment chooser only when the adapter has a selected plan.
        submitView = Utils.findRequiredView(source, R.id.vip_submit, "method 'vip_submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.vip_submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vip_list = null;
        target.vip_head_img = null;
        target.vip_nick = null;
        target.vip_fwgz = null;
        target.vip_lxby = null;

        // The listener holds the activity, so it is detached before the view reference is dropped.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
