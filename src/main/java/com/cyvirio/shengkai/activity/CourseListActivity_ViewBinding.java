/*
 * Binds the course list and its two tab rows for CourseListActivity, and clears those fields again
 * on unbind.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyvirio.shengkai.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type than the field.
    target.course_list = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'course_list'", RecyclerView.class);
    target.class_sort = Utils.findRequiredViewAsType(source, R.id.class_sort, "field 'class_sort'", TabLayout.class);
    target.class_second = Utils.findRequiredViewAsType(source, R.id.class_second, "field 'class_second'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_list = null;
    target.class_sort = null;
    target.class_second = null;
  }
}
