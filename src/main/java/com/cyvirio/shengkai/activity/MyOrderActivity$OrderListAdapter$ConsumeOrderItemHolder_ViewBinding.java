/*
 * Connects the six views of a consumed-order row to its holder so the adapter can fill them. The
 * constructor finds each one by id in the row view and stores it in the matching field, and unbind
 * releases them all. The two button views are looked up as TextView, so any TextView subclass in
 * the layout satisfies them.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyOrderActivity$OrderListAdapter$ConsumeOrderItemHolder_ViewBinding implements Unbinder {
    private MyOrderActivity.OrderListAdapter.ConsumeOrderItemHolder target;

    @UiThread
    public MyOrderActivity$OrderListAdapter$ConsumeOrderItemHolder_ViewBinding(MyOrderActivity.OrderListAdapter.ConsumeOrderItemHolder target, View source) {
        this.target = target;

        target.order_give_btn = Utils.findRequiredViewAsType(source, R.id.order_give_btn, "field 'order_give_btn'", TextView.class);
        target.order_give_btn2 = Utils.findRequiredViewAsType(source, R.id.order_give_btn2, "field 'order_give_btn2'", TextView.class);
        target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
        target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
        target.order_money = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'order_money'", TextView.class);
        // order_thumb is the only lookup typed as ImageView; if the view under this id is not an
        // ImageView, the lookup throws instead of returning.
        target.order_thumb = Utils.findRequiredViewAsType(source, R.id.order_thumb, "field 'order_thumb'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity.OrderListAdapter.ConsumeOrderItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the null check above and
        // throws rather than clearing twice.
        this.target = null;

        target.order_give_btn = null;
        target.order_give_btn2 = null;
        target.order_name = null;
        target.order_time = null;
        target.order_money = null;
        target.order_thumb = null;
    }
}
