/*
 * Binds the activity's RecyclerView field to the new_book_list view and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and the lookup throws if the id is
 * missing or is not a RecyclerView.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class GoodBookListActivity_ViewBinding implements Unbinder {
  private GoodBookListActivity target;

  @UiThread
  public GoodBookListActivity_ViewBinding(GoodBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodBookListActivity_ViewBinding(GoodBookListActivity target, View source) {
    this.target = target;

    target.new_book_list = Utils.findRequiredViewAsType(source, R.id.new_book_list, "field 'new_book_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodBookListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_book_list = null;
  }
}
