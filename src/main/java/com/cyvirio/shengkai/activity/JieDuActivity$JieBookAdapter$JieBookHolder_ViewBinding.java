/*
 * Fills JieBookHolder's thumbnail ImageView and title TextView by id from the item view and nulls
 * them on unbind. Both lookups are required and type-checked, so the item layout must hold
 * teacher_audio_thumb as an ImageView and teacher_audio_title as a TextView.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class JieDuActivity$JieBookAdapter$JieBookHolder_ViewBinding implements Unbinder {
  private JieDuActivity.JieBookAdapter.JieBookHolder target;

  @UiThread
  public JieDuActivity$JieBookAdapter$JieBookHolder_ViewBinding(
      JieDuActivity.JieBookAdapter.JieBookHolder target, View source) {
    this.target = target;

    target.teacher_audio_thumb = Utils.findRequiredViewAsType(source, R.id.teacher_audio_thumb, "field 'teacher_audio_thumb'", ImageView.class);
    target.teacher_audio_title = Utils.findRequiredViewAsType(source, R.id.teacher_audio_title, "field 'teacher_audio_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JieDuActivity.JieBookAdapter.JieBookHolder target = this.target;
    // Only one unbind is allowed, and later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacher_audio_thumb = null;
    target.teacher_audio_title = null;
  }
}
