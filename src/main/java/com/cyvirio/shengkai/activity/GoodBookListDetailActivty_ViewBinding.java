/*
 * Binds the eight view fields of the book-list detail activity and later clears them. The
 * one-argument constructor passes the window's decor view as the search root, so it must run after
 * the content view is set. Each lookup throws if an id is missing or has the wrong type. unbind
 * nulls every field and the stored target.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class GoodBookListDetailActivty_ViewBinding implements Unbinder {
  private GoodBookListDetailActivty target;

  @UiThread
  public GoodBookListDetailActivty_ViewBinding(GoodBookListDetailActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodBookListDetailActivty_ViewBinding(GoodBookListDetailActivty target, View source) {
    this.target = target;

    target.goodbook_list_detail_list = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_list, "field 'goodbook_list_detail_list'", RecyclerView.class);
    target.goodbook_list_detail_cover = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_cover, "field 'goodbook_list_detail_cover'", ImageView.class);
    target.goodbook_list_detail_title = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_title, "field 'goodbook_list_detail_title'", TextView.class);
    target.goodbook_list_detail_title2 = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_title2, "field 'goodbook_list_detail_title2'", TextView.class);
    target.btn_fav = Utils.findRequiredViewAsType(source, R.id.btn_fav, "field 'btn_fav'", ImageButton.class);
    target.goodbook_list_detail_desc = Utils.findRequiredViewAsType(source, R.id.goodbook_list_detail_desc, "field 'goodbook_list_detail_desc'", TextView.class);
    // vip_view and share_btn are looked up as plain View, because the activity only sets their
    // visibility and click listeners.
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
    target.share_btn = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodBookListDetailActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail on the check above.
    this.target = null;

    target.goodbook_list_detail_list = null;
    target.goodbook_list_detail_cover = null;
    target.goodbook_list_detail_title = null;
    target.goodbook_list_detail_title2 = null;
    target.btn_fav = null;
    target.goodbook_list_detail_desc = null;
    target.vip_view = null;
    target.share_btn = null;
  }
}
