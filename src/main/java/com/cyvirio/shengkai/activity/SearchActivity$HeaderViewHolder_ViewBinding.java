/*
 * Binds the single title view of a search section header holder, and clears it on unbind. A second
 * unbind throws because the target is already null.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class SearchActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchActivity.HeaderViewHolder target;

  @UiThread
  public SearchActivity$HeaderViewHolder_ViewBinding(SearchActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The header layout must contain a TextView with this id, or the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
