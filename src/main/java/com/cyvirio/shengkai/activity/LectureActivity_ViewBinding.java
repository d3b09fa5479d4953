/*
 * Connects LectureActivity's list and banner fields to the views in its layout, and later clears
 * them. Construction looks up each id in the source view and fails if a view is missing or has the
 * wrong type. unbind nulls both fields.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;
import com.youth.banner.Banner;

public class LectureActivity_ViewBinding implements Unbinder {
  private LectureActivity target;

  public LectureActivity_ViewBinding(LectureActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LectureActivity_ViewBinding(LectureActivity target, View source) {
    this.target = target;

    target.lecture_list = Utils.findRequiredViewAsType(source, R.id.lecture_list, "field 'lecture_list'", RecyclerView.class);
    target.lecture_banner = Utils.findRequiredViewAsType(source, R.id.lecture_banner, "field 'lecture_banner'", Banner.class);
  }

  @Override
  public void unbind() {
    LectureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lecture_list = null;
    target.lecture_banner = null;
  }
}
