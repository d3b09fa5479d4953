/*
 * Binds BookClassifyActivity's views. The constructor finds three RecyclerViews and one TextView
 * by id under the source view and stores them in the activity's fields, failing if any is absent
 * or of the wrong type. unbind nulls those fields and drops the target.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class BookClassifyActivity_ViewBinding implements Unbinder {
  private BookClassifyActivity target;

  @UiThread
  public BookClassifyActivity_ViewBinding(BookClassifyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookClassifyActivity_ViewBinding(BookClassifyActivity target, View source) {
    this.target = target;

    target.classify_left_list = Utils.findRequiredViewAsType(source, R.id.classify_left_list, "field 'classify_left_list'", RecyclerView.class);
    target.classify_right_top_list = Utils.findRequiredViewAsType(source, R.id.classify_right_top_list, "field 'classify_right_top_list'", RecyclerView.class);
    target.classify_right_list = Utils.findRequiredViewAsType(source, R.id.classify_right_list, "field 'classify_right_list'", RecyclerView.class);
    target.classify_labels_count = Utils.findRequiredViewAsType(source, R.id.classify_labels_count, "field 'classify_labels_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassifyActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classify_left_list = null;
    target.classify_right_top_list = null;
    target.classify_right_list = null;
    target.classify_labels_count = null;
  }
}
