/*
 * Assigns the activity's download_list from its view tree. The one-argument constructor searches
 * the window's decor view, and unbind nulls the field once, throwing on any later call.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class DownLoadActivity_ViewBinding implements Unbinder {
  private DownLoadActivity target;

  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadActivity_ViewBinding(DownLoadActivity target, View source) {
    this.target = target;

    target.download_list = Utils.findRequiredViewAsType(source, R.id.download_list, "field 'download_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_list = null;
  }
}
