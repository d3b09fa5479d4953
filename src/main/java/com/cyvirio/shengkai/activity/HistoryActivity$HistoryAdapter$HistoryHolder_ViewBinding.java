/*
 * Looks up the time and book TextViews in an entry row, assigns them to HistoryHolder and drops
 * those references on unbind. Both ids are required, so a row layout missing either one fails as
 * soon as the holder is built.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class HistoryActivity$HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private HistoryActivity.HistoryAdapter.HistoryHolder target;

  @UiThread
  public HistoryActivity$HistoryAdapter$HistoryHolder_ViewBinding(
      HistoryActivity.HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    target.tv_his_time = Utils.findRequiredViewAsType(source, R.id.tv_his_time, "field 'tv_his_time'", TextView.class);
    target.tv_his_book = Utils.findRequiredViewAsType(source, R.id.tv_his_book, "field 'tv_his_book'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity.HistoryAdapter.HistoryHolder target = this.target;
    // A repeat unbind throws, since the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_his_time = null;
    target.tv_his_book = null;
  }
}
