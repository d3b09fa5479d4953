/*
 * Binds LectureDetailActivity's share button field to its view and fails at construction if the
 * view is missing. unbind clears the field and throws if it is called a second time.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LectureDetailActivity_ViewBinding implements Unbinder {
  private LectureDetailActivity target;

  public LectureDetailActivity_ViewBinding(LectureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LectureDetailActivity_ViewBinding(LectureDetailActivity target, View source) {
    this.target = target;

    target.share_btn = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
  }

  @Override
  public void unbind() {
    LectureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_btn = null;
  }
}
