/*
 * Fills ListenBookDetail's @BindView fields from a root view and clears them again in unbind.
 * Unlike the player's binding it sets no click listeners, because this activity attaches its own
 * in onCreate, initData and initView. Each lookup throws if its id is missing or the view has the
 * wrong type.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class ListenBookDetail_ViewBinding implements Unbinder {
  private ListenBookDetail target;

  @UiThread
  public ListenBookDetail_ViewBinding(ListenBookDetail target) {
    // The decor view is the root here, so lookups need the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBookDetail_ViewBinding(ListenBookDetail target, View source) {
    this.target = target;

    target.book_detail_cover = Utils.findRequiredViewAsType(source, R.id.book_detail_cover, "field 'book_detail_cover'", ImageView.class);
    target.book_detail_title = Utils.findRequiredViewAsType(source, R.id.book_detail_title, "field 'book_detail_title'", TextView.class);
    target.book_detail_desc = Utils.findRequiredViewAsType(source, R.id.book_detail_desc, "field 'book_detail_desc'", TextView.class);
    target.book_detail_time = Utils.findRequiredViewAsType(source, R.id.book_detail_time, "field 'book_detail_time'", TextView.class);
    target.book_detail_list = Utils.findRequiredViewAsType(source, R.id.book_detail_list, "field 'book_detail_list'", RecyclerView.class);
    target.book_detail_notes = Utils.findRequiredViewAsType(source, R.id.book_detail_notes, "field 'book_detail_notes'", RecyclerView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    // comment_btn and share_btn are bound as plain View, so any view type with those ids is
    // accepted.
    target.comment_btn = Utils.findRequiredView(source, R.id.comment_btn, "field 'comment_btn'");
    target.share_btn = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.book_shelf_btn = Utils.findRequiredViewAsType(source, R.id.book_shelf_btn, "field 'book_shelf_btn'", TextView.class);
    target.audition_btn = Utils.findRequiredViewAsType(source, R.id.audition_btn, "field 'audition_btn'", TextView.class);
    target.book_buy_give = Utils.findRequiredViewAsType(source, R.id.book_buy_give, "field 'book_buy_give'", TextView.class);
    target.book_buy_btn = Utils.findRequiredViewAsType(source, R.id.book_buy_btn, "field 'book_buy_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookDetail target = this.target;
    // Unbinding twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled; listeners the activity set on those views are not
    // touched here.
    target.book_detail_cover = null;
    target.book_detail_title = null;
    target.book_detail_desc = null;
    target.book_detail_time = null;
    target.book_detail_list = null;
    target.book_detail_notes = null;
    target.comment_content = null;
    target.comment_btn = null;
    target.share_btn = null;
    target.book_shelf_btn = null;
    target.audition_btn = null;
    target.book_buy_give = null;
    target.book_buy_btn = null;
  }
}
