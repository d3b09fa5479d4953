/*
 * Connects a row holder of the book-list detail adapter to its five views: a thumbnail ImageView
 * and four TextViews, one of which serves as the play or audition button. The constructor finds
 * each id under the row view and casts it, throwing if an id is missing or has another type.
 * unbind nulls all five fields plus the stored target.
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

public class GoodBookListDetailActivty$GoodBookListDetailAdapter$GoodBooksListItemDetailItemHolder_ViewBinding implements Unbinder {
  private GoodBookListDetailActivty.GoodBookListDetailAdapter.GoodBooksListItemDetailItemHolder target;

  @UiThread
  public GoodBookListDetailActivty$GoodBookListDetailAdapter$GoodBooksListItemDetailItemHolder_ViewBinding(GoodBookListDetailActivty.GoodBookListDetailAdapter.GoodBooksListItemDetailItemHolder target,
      View source) {
    this.target = target;

    target.goodbook_list_detail_list_thumb = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_list_thumb, "field 'goodbook_list_detail_list_thumb'", ImageView.class);
    target.goodbook_list_detail_list_title = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_list_title, "field 'goodbook_list_detail_list_title'", TextView.class);
    target.goodbook_list_detail_list_desc = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_list_desc, "field 'goodbook_list_detail_list_desc'", TextView.class);
    target.goodbook_list_detail_list_time = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_list_time, "field 'goodbook_list_detail_list_time'", TextView.class);
    // The field and the id both keep the double underscore, and the lookup depends on the id
    // matching the row layout.
    target.goodbook_list_detail_list__btn = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_list__btn, "field 'goodbook_list_detail_list__btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodBookListDetailActivty.GoodBookListDetailAdapter.GoodBooksListItemDetailItemHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodbook_list_detail_list_thumb = null;
    target.goodbook_list_detail_list_title = null;
    target.goodbook_list_detail_list_desc = null;
    target.goodbook_list_detail_list_time = null;
    target.goodbook_list_detail_list__btn = null;
  }
}
