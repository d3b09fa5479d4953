/*
 * Connects a TeacherMsgHolder to its message row by finding the msg_content TextView and storing
 * it; unbind clears it and the target.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LiveTeacherMsgAdapter$TeacherMsgHolder_ViewBinding implements Unbinder {
  private LiveTeacherMsgAdapter.TeacherMsgHolder target;

  @UiThread
  public LiveTeacherMsgAdapter$TeacherMsgHolder_ViewBinding(
      LiveTeacherMsgAdapter.TeacherMsgHolder target, View source) {
    this.target = target;

    target.msg_content = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msg_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTeacherMsgAdapter.TeacherMsgHolder target = this.target;
    // Once the target is null, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_content = null;
  }
}
