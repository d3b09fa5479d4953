/*
 * Binds the activity's audition_list RecyclerView, looking it up under the window's decor view
 * when no root is given, and clears it on unbind.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class AuditionActivity_ViewBinding implements Unbinder {
  private AuditionActivity target;

  @UiThread
  public AuditionActivity_ViewBinding(AuditionActivity target) {
    // The one-argument form searches the whole window hierarchy of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionActivity_ViewBinding(AuditionActivity target, View source) {
    this.target = target;

    target.audition_list = Utils.findRequiredViewAsType(source, R.id.audition_list, "field 'audition_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuditionActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audition_list = null;
  }
}
