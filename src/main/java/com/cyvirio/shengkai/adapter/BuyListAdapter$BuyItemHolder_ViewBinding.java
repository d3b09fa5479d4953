/*
 * Assigns the seven @BindView fields of a BuyItemHolder from the views in its row and sets them
 * back to null on unbind. The lookups happen once, in the constructor, against the given source
 * view.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class BuyListAdapter$BuyItemHolder_ViewBinding implements Unbinder {
  private BuyListAdapter.BuyItemHolder target;

  public BuyListAdapter$BuyItemHolder_ViewBinding(BuyListAdapter.BuyItemHolder target,
      View source) {
    this.target = target;

    target.buy_book_thumb = Utils.findRequiredViewAsType(source, R.id.buy_book_thumb, "field 'buy_book_thumb'", ImageView.class);
    target.buy_book_title = Utils.findRequiredViewAsType(source, R.id.buy_book_title, "field 'buy_book_title'", TextView.class);
    target.buy_book_desc = Utils.findRequiredViewAsType(source, R.id.buy_book_desc, "field 'buy_book_desc'", TextView.class);
    target.buy_book_desc2 = Utils.findRequiredViewAsType(source, R.id.buy_book_desc2, "field 'buy_book_desc2'", TextView.class);
    target.buy_book_time1 = Utils.findRequiredViewAsType(source, R.id.buy_book_time1, "field 'buy_book_time1'", TextView.class);
    target.buy_book_time2 = Utils.findRequiredViewAsType(source, R.id.buy_book_time2, "field 'buy_book_time2'", TextView.class);
    // This lookup asks for a Button, so the view with this id must be a Button or a subclass of
    // it. A missing or differently typed view raises an exception that names the field.
    target.buy_book_btn = Utils.findRequiredViewAsType(source, R.id.buy_book_btn, "field 'buy_book_btn'", Button.class);
  }

  @Override
  public void unbind() {
    BuyListAdapter.BuyItemHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy_book_thumb = null;
    target.buy_book_title = null;
    target.buy_book_desc = null;
    target.buy_book_desc2 = null;
    target.buy_book_time1 = null;
    target.buy_book_time2 = null;
    target.buy_book_btn = null;
  }
}
