/*
 * Binds a wallet charge-list row holder to its amount text and its selection background by id.
 * unbind clears both references, and calling unbind twice throws.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyWalletActivity$ChargeListAdapter$ChargeItemHolder_ViewBinding implements Unbinder {
  private MyWalletActivity.ChargeListAdapter.ChargeItemHolder target;

  public MyWalletActivity$ChargeListAdapter$ChargeItemHolder_ViewBinding(
      MyWalletActivity.ChargeListAdapter.ChargeItemHolder target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The adapter uses this view only through setSelected, so it is bound as a plain View with no
    // type check.
    target.select_bg = Utils.findRequiredView(source, R.id.select_bg, "field 'select_bg'");
  }

  @Override
  public void unbind() {
    MyWalletActivity.ChargeListAdapter.ChargeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.select_bg = null;
  }
}
