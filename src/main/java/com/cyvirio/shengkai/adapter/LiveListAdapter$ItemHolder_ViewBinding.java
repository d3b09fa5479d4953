/*
 * Connects a LiveListAdapter.ItemHolder to its row view: it finds the thumbnail ImageView plus the
 * title, description and time TextViews by id and sets them on the holder, and unbind nulls them
 * again.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LiveListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.ItemHolder target;

  @UiThread
  public LiveListAdapter$ItemHolder_ViewBinding(LiveListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each view is required; a missing id or a view of the wrong type fails here.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.ItemHolder target = this.target;
    // Only the first unbind succeeds; a second one sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
    target.desc = null;
    target.time = null;
  }
}
