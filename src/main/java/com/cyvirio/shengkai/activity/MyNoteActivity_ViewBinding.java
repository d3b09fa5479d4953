/*
 * Binds MyNoteActivity's list and add button from the source view and sends debounced clicks on
 * the add button to target.mynote_add(). unbind nulls both fields and removes the listener, and
 * throws if it is called twice.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyNoteActivity_ViewBinding implements Unbinder {
  private MyNoteActivity target;

  /**
   * Held so unbind can remove the listener; mynote_add is both a field and a click source.
   */
  private View addView;

  public MyNoteActivity_ViewBinding(MyNoteActivity target) {
    // With no explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyNoteActivity_ViewBinding(final MyNoteActivity target, View source) {
    this.target = target;

    View view;
    target.mynote_list = Utils.findRequiredViewAsType(source, R.id.mynote_list, "field 'mynote_list'", RecyclerView.class);
    // The one lookup fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.mynote_add, "field 'mynote_add' and method 'mynote_add'");
    target.mynote_add = view;
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mynote_add();
      }
    });
  }

  @Override
  public void unbind() {
    MyNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mynote_list = null;
    target.mynote_add = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
