/*
 * A Butter Knife binding that fills LiveRoomActivity's four @BindView fields from a view tree and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if an id is missing or has the wrong type.
 */
package com.cyvirio.shengkai.liveroom;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
    this.target = target;

    target.live_viewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'live_viewpager'", ViewPager.class);
    target.live_tab = Utils.findRequiredViewAsType(source, R.id.live_tab, "field 'live_tab'", TabLayout.class);
    target.video_container1 = Utils.findRequiredViewAsType(source, R.id.video_container1, "field 'video_container1'", ViewGroup.class);
    target.video_container2 = Utils.findRequiredViewAsType(source, R.id.video_container2, "field 'video_container2'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_viewpager = null;
    target.live_tab = null;
    target.video_container1 = null;
    target.video_container2 = null;
  }
}
