/*
 * Attaches the classify label row's title TextView to its LeftItemHolder and detaches it on
 * unbind, so the holder stops referencing the view.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class BookClassifyActivity$ClassifyLablesAdapter$LeftItemHolder_ViewBinding implements Unbinder {
  private BookClassifyActivity.ClassifyLablesAdapter.LeftItemHolder target;

  @UiThread
  public BookClassifyActivity$ClassifyLablesAdapter$LeftItemHolder_ViewBinding(BookClassifyActivity.ClassifyLablesAdapter.LeftItemHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks classify_item_title or if that view is not a
    // TextView.
    target.classify_item_title = Utils.findRequiredViewAsType(source, R.id.classify_item_title, "field 'classify_item_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BookClassifyActivity.ClassifyLablesAdapter.LeftItemHolder target = this.target;
    // Only one unbind is allowed; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classify_item_title = null;
  }
}
