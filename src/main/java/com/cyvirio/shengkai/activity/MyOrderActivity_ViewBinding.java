/*
 * Connects MyOrderActivity's tab bar and list fields to its layout and routes taps on the shop
 * button to the activity's click method. unbind undoes both and may run only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View shopOrderBtn;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // When only the activity is given, lookups search its whole window, starting from the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.order_tab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'order_tab'", TabLayout.class);
        target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.shop_order_btn, "method 'click'");
        shopOrderBtn = view;
        // The debouncing listener drops repeat taps that arrive before the previous tap has been
        // handled, so a quick double tap opens the shop list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_tab = null;
        target.order_list = null;

        // The listener refers to the target, so it is removed before the view reference is
        // dropped.
        shopOrderBtn.setOnClickListener(null);
        shopOrderBtn = null;
    }
}
