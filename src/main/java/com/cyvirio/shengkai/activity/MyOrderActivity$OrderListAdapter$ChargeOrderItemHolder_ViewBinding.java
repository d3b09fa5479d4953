/*
 * Connects a charge-order row's two text views to its holder. The constructor looks each one up by
 * id in the row view and stores it in the holder's field, and unbind clears them again. A required
 * lookup throws if the row layout lacks that id or holds a view of another type.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyOrderActivity$OrderListAdapter$ChargeOrderItemHolder_ViewBinding implements Unbinder {
    private MyOrderActivity.OrderListAdapter.ChargeOrderItemHolder target;

    @UiThread
    public MyOrderActivity$OrderListAdapter$ChargeOrderItemHolder_ViewBinding(MyOrderActivity.OrderListAdapter.ChargeOrderItemHolder target, View source) {
        this.target = target;

        target.order_charge_money = Utils.findRequiredViewAsType(source, R.id.order_charge_money, "field 'order_charge_money'", TextView.class);
        target.order_charge_time = Utils.findRequiredViewAsType(source, R.id.order_charge_time, "field 'order_charge_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity.OrderListAdapter.ChargeOrderItemHolder target = this.target;
        // A second unbind finds target already null and throws, so the holder's fields are
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_charge_money = null;
        target.order_charge_time = null;
    }
}
