/*
 * Binds LiveListActivity's live_list field to the RecyclerView with id live_list inside a source
 * view, and nulls it on unbind. target is cleared on the first unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    target.live_list = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'live_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_list = null;
  }
}
