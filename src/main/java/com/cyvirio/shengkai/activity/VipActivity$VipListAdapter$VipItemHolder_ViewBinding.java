/*
 * Connects a VipItemHolder to the views of one plan row: the constructor finds the name, price and
 * description TextViews and the selection background under the row's root view. unbind sets those
 * fields back to null and can run only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class VipActivity$VipListAdapter$VipItemHolder_ViewBinding implements Unbinder {
    private VipActivity.VipListAdapter.VipItemHolder target;

    @UiThread
    public VipActivity$VipListAdapter$VipItemHolder_ViewBinding(VipActivity.VipListAdapter.VipItemHolder target, View source) {
        this.target = target;

        target.vip_item_name = Utils.findRequiredViewAsType(source, R.id.vip_item_name, "field 'vip_item_name'", TextView.class);
        target.vip_item_money = Utils.findRequiredViewAsType(source, R.id.vip_item_money, "field 'vip_item_money'", TextView.class);
        target.vip_item_desc = Utils.findRequiredViewAsType(source, R.id.vip_item_desc, "field 'vip_item_desc'", TextView.class);
        // Looked up as a plain View, since the adapter only toggles its selected state.
        target.vip_item_select_bg = Utils.findRequiredView(source, R.id.vip_item_select_bg, "field 'vip_item_select_bg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity.VipListAdapter.VipItemHolder target = this.target;
        // The first unbind clears target, so a second call throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vip_item_name = null;
        target.vip_item_money = null;
        target.vip_item_desc = null;
        target.vip_item_select_bg = null;
    }
}
