/*
 * Finds the author screen's RecyclerView, avatar ImageView and three TextViews under the given
 * root, which is the decor view by default, and stores them on the activity; unbind sets them all
 * to null.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class AuthorActivity_ViewBinding implements Unbinder {
  private AuthorActivity target;

  @UiThread
  public AuthorActivity_ViewBinding(AuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorActivity_ViewBinding(AuthorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // shows up here rather than as a later null.
    target.author_book_list = Utils.findRequiredViewAsType(source, R.id.author_book_list, "field 'author_book_list'", RecyclerView.class);
    target.author_head = Utils.findRequiredViewAsType(source, R.id.author_head, "field 'author_head'", ImageView.class);
    target.author_name = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'author_name'", TextView.class);
    target.author_desc = Utils.findRequiredViewAsType(source, R.id.author_desc, "field 'author_desc'", TextView.class);
    target.author_desc2 = Utils.findRequiredViewAsType(source, R.id.author_desc2, "field 'author_desc2'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorActivity target = this.target;
    // Setting target to null before the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.author_book_list = null;
    target.author_head = null;
    target.author_name = null;
    target.author_desc = null;
    target.author_desc2 = null;
  }
}
