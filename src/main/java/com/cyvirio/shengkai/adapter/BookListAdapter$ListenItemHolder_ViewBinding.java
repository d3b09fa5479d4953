/*
 * Fills the @BindView fields of a ListenItemHolder with the views found under its row view, and
 * clears them again on unbind. The constructor does the lookup once, and unbind may run only once,
 * after which the binding holds no target.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class BookListAdapter$ListenItemHolder_ViewBinding implements Unbinder {
  private BookListAdapter.ListenItemHolder target;

  public BookListAdapter$ListenItemHolder_ViewBinding(
      BookListAdapter.ListenItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given field description if the id is missing
    // from the row layout or the view there is not of the requested class.
    target.book_thumb = Utils.findRequiredViewAsType(source, R.id.book_thumb, "field 'book_thumb'", ImageView.class);
    target.book_title = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'book_title'", TextView.class);
    target.book_desc = Utils.findRequiredViewAsType(source, R.id.book_desc, "field 'book_desc'", TextView.class);
    target.book_time = Utils.findRequiredViewAsType(source, R.id.book_time, "field 'book_time'", TextView.class);
    target.book_listen_btn = Utils.findRequiredViewAsType(source, R.id.book_listen_btn, "field 'book_listen_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    BookListAdapter.ListenItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_thumb = null;
    target.book_title = null;
    target.book_desc = null;
    target.book_time = null;
    target.book_listen_btn = null;
  }
}
