/*
 * Resolves the four views of a teacher row and stores them in JieViewHolder: the nested audio
 * RecyclerView, the avatar ImageView, and the name and description TextViews. Each lookup is
 * required and type-checked, so onBindViewHolder can use these fields without null checks once the
 * holder exists.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class JieDuActivity$JieListAdapter$JieViewHolder_ViewBinding implements Unbinder {
  private JieDuActivity.JieListAdapter.JieViewHolder target;

  @UiThread
  public JieDuActivity$JieListAdapter$JieViewHolder_ViewBinding(
      JieDuActivity.JieListAdapter.JieViewHolder target, View source) {
    this.target = target;

    target.teacher_audio_list = Utils.findRequiredViewAsType(source, R.id.teacher_audio_list, "field 'teacher_audio_list'", RecyclerView.class);
    target.author_head = Utils.findRequiredViewAsType(source, R.id.author_head, "field 'author_head'", ImageView.class);
    target.author_name = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'author_name'", TextView.class);
    target.author_desc = Utils.findRequiredViewAsType(source, R.id.author_desc, "field 'author_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieDuActivity.JieListAdapter.JieViewHolder target = this.target;
    // Clearing target first makes a repeat unbind throw instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind all four fields are null, so the holder can no longer be bound.
    target.teacher_audio_list = null;
    target.author_head = null;
    target.author_name = null;
    target.author_desc = null;
  }
}
