/*
 * Binds NewBookActivity's book RecyclerView by id, searching the decor view by default, and sets
 * the field back to null on unbind. A missing or wrongly typed view throws during construction,
 * and a second unbind throws because the target is already cleared.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class NewBookActivity_ViewBinding implements Unbinder {
  private NewBookActivity target;

  public NewBookActivity_ViewBinding(NewBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBookActivity_ViewBinding(NewBookActivity target, View source) {
    this.target = target;

    target.new_book_list = Utils.findRequiredViewAsType(source, R.id.new_book_list, "field 'new_book_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_book_list = null;
  }
}
