/*
 * Binds the single teacher-message list of LiveTeacherFragment from a source view by its id, and
 * clears it again on unbind.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LiveTeacherFragment_ViewBinding implements Unbinder {
  private LiveTeacherFragment target;

  @UiThread
  public LiveTeacherFragment_ViewBinding(LiveTeacherFragment target, View source) {
    this.target = target;

    target.live_teacher_list = Utils.findRequiredViewAsType(source, R.id.live_teacher_list, "field 'live_teacher_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTeacherFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_teacher_list = null;
  }
}
