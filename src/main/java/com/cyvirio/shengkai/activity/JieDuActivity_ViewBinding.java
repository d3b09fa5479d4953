/*
 * Connects JieDuActivity.jiedu_list to the RecyclerView with id jiedu_list, searching the window's
 * decor view when only the activity is given.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class JieDuActivity_ViewBinding implements Unbinder {
  private JieDuActivity target;

  @UiThread
  public JieDuActivity_ViewBinding(JieDuActivity target) {
    // Delegates to the two-argument form with the decor view as the search root, so any view in
    // the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieDuActivity_ViewBinding(JieDuActivity target, View source) {
    this.target = target;

    target.jiedu_list = Utils.findRequiredViewAsType(source, R.id.jiedu_list, "field 'jiedu_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieDuActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jiedu_list = null;
  }
}
