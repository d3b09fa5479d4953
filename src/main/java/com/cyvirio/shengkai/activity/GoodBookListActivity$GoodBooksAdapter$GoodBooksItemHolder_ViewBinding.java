/*
 * Connects a good-book list row holder to its four views and later detaches it. The constructor
 * looks up each id under the row view passed in and stores it in the matching holder field as an
 * ImageView or TextView, and ButterKnife's required lookup throws if an id is missing or has
 * another type. unbind clears the same four fields and the stored target, so a second call throws.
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

public class GoodBookListActivity$GoodBooksAdapter$GoodBooksItemHolder_ViewBinding implements Unbinder {
  private GoodBookListActivity.GoodBooksAdapter.GoodBooksItemHolder target;

  @UiThread
  public GoodBookListActivity$GoodBooksAdapter$GoodBooksItemHolder_ViewBinding(GoodBookListActivity.GoodBooksAdapter.GoodBooksItemHolder target,
      View source) {
    this.target = target;

    target.goodbook_list_thumb = Utils.findRequiredViewAsType(source, R.id.goodbook_list_thumb, "field 'goodbook_list_thumb'", ImageView.class);
    target.goodbook_list_title = Utils.findRequiredViewAsType(source, R.id.goodbook_list_title, "field 'goodbook_list_title'", TextView.class);
    target.goodbook_list_desc = Utils.findRequiredViewAsType(source, R.id.goodbook_list_desc, "field 'goodbook_list_desc'", TextView.class);
    target.goodbook_list_desc2 = Utils.findRequiredViewAsType(source, R.id.goodbook_list_desc2, "field 'goodbook_list_desc2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodBookListActivity.GoodBooksAdapter.GoodBooksItemHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodbook_list_thumb = null;
    target.goodbook_list_title = null;
    target.goodbook_list_desc = null;
    target.goodbook_list_desc2 = null;
  }
}
