/*
 * Connects BuyFragment's three view fields to views found by id in the given layout, and unbind
 * sets them back to null.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;

public class BuyFragment_ViewBinding implements Unbinder {
  private BuyFragment target;

  public BuyFragment_ViewBinding(BuyFragment target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if its id is absent from source; the typed ones also reject a
    // view of the wrong class.
    target.buy_list = Utils.findRequiredViewAsType(source, R.id.buy_list, "field 'buy_list'", RecyclerView.class);
    target.buy_tabs = Utils.findRequiredViewAsType(source, R.id.buy_tabs, "field 'buy_tabs'", TabLayout.class);
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
  }

  @Override
  public void unbind() {
    BuyFragment target = this.target;
    // Because target is cleared here, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy_list = null;
    target.buy_tabs = null;
    target.vip_view = null;
  }
}
