/*
 * Binds the search screen's keyword box and result list, and turns taps on the search button into
 * calls to the activity's Search method. The button view is kept in a field so that unbind can
 * detach its listener. Calling unbind clears the two fields and the listener, and works once only.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The button is not a field of the activity, so it is held here only to remove its click
   * listener later.
   */
  private View searchBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is used as the search root, so every view in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.result_list = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'result_list'", RecyclerView.class);
    target.search_kw = Utils.findRequiredViewAsType(source, R.id.search_kw, "field 'search_kw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'Search'");
    searchBtnView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, which
    // avoids firing two searches from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_list = null;
    target.search_kw = null;

    // Detaching the listener drops its reference to the activity, so a tap after unbind cannot
    // call Search.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
