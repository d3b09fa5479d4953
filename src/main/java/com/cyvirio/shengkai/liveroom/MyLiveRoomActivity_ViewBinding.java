/*
 * Fills the activity's three view fields from a root view and clears them again on unbind; the
 * one-argument constructor uses the window's decor view as that root. Utils.findRequiredViewAsType
 * looks up each id and casts it to the expected type, and the quoted field name is used in its
 * error report. unbind works once: it drops the target before nulling the fields, so a second call
 * throws IllegalStateException.
 */
package com.cyvirio.shengkai.liveroom;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MyLiveRoomActivity_ViewBinding implements Unbinder {
  private MyLiveRoomActivity target;

  @UiThread
  public MyLiveRoomActivity_ViewBinding(MyLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveRoomActivity_ViewBinding(MyLiveRoomActivity target, View source) {
    this.target = target;

    target.pusher_tx_cloud_view = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'pusher_tx_cloud_view'", TXCloudVideoView.class);
    target.my_live_play_btn = Utils.findRequiredViewAsType(source, R.id.my_live_play_btn, "field 'my_live_play_btn'", ImageButton.class);
    target.liveroom_msg_list = Utils.findRequiredViewAsType(source, R.id.liveroom_msg_list, "field 'liveroom_msg_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pusher_tx_cloud_view = null;
    target.my_live_play_btn = null;
    target.liveroom_msg_list = null;
  }
}
