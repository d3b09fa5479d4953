/*
 * Binds DateHistoryHolder's tv_his_date field to the view with id tv_his_date in the row and
 * clears it again on unbind. findRequiredViewAsType fails if the row layout lacks that id or holds
 * a view of another type there.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class HistoryActivity$HistoryAdapter$DateHistoryHolder_ViewBinding implements Unbinder {
  private HistoryActivity.HistoryAdapter.DateHistoryHolder target;

  @UiThread
  public HistoryActivity$HistoryAdapter$DateHistoryHolder_ViewBinding(
      HistoryActivity.HistoryAdapter.DateHistoryHolder target, View source) {
    this.target = target;

    target.tv_his_date = Utils.findRequiredViewAsType(source, R.id.tv_his_date, "field 'tv_his_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity.HistoryAdapter.DateHistoryHolder target = this.target;
    // Only one unbind is allowed, and a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_his_date = null;
  }
}
