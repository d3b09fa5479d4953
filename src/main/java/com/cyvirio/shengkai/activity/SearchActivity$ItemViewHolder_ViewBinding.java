/*
 * Binds the thumbnail, title and description views of one search result row to its holder. Calling
 * unbind nulls the three fields and may be called once only.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class SearchActivity$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchActivity.ItemViewHolder target;

  @UiThread
  public SearchActivity$ItemViewHolder_ViewBinding(SearchActivity.ItemViewHolder target,
      View source) {
    this.target = target;

    // A view missing from the row layout, or one of another class, makes the lookup throw while
    // the holder is being created.
    target.search_result_thumh = Utils.findRequiredViewAsType(source, R.id.search_result_thumh, "field 'search_result_thumh'", ImageView.class);
    target.search_result_title = Utils.findRequiredViewAsType(source, R.id.search_result_title, "field 'search_result_title'", TextView.class);
    target.search_result_desc = Utils.findRequiredViewAsType(source, R.id.search_result_desc, "field 'search_result_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails at the check above rather than
    // nulling fields twice.
    this.target = null;

    target.search_result_thumh = null;
    target.search_result_title = null;
    target.search_result_desc = null;
  }
}
