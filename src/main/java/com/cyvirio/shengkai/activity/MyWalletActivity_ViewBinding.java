/*
 * Fills MyWalletActivity's five view fields by id from a root view and sets them back to null on
 * unbind. Each lookup is required and typed, so a missing id or a view of another class makes the
 * constructor throw. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.charge_list = Utils.findRequiredViewAsType(source, R.id.charge_list, "field 'charge_list'", RecyclerView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.wx_pay_checkbox = Utils.findRequiredViewAsType(source, R.id.wx_pay_checkbox, "field 'wx_pay_checkbox'", CheckBox.class);
    target.ali_pay_checkbox = Utils.findRequiredViewAsType(source, R.id.ali_pay_checkbox, "field 'ali_pay_checkbox'", CheckBox.class);
    target.charge_btn = Utils.findRequiredViewAsType(source, R.id.charge_btn, "field 'charge_btn'", Button.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat unbind is caught by the check above.
    this.target = null;

    target.charge_list = null;
    target.tv_yue = null;
    target.wx_pay_checkbox = null;
    target.ali_pay_checkbox = null;
    target.charge_btn = null;
  }
}
