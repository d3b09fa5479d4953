/*
 * Looks up the seven views of a CourseItemHolder row once, in the constructor, and stores them in
 * the holder's @BindView fields. unbind sets those fields to null again, so the holder no longer
 * references the views. The binding can be used once: after unbind it has no target.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class CourseListAdapter$CourseItemHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.CourseItemHolder target;

  public CourseListAdapter$CourseItemHolder_ViewBinding(
      CourseListAdapter.CourseItemHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent from the row layout
    // or the view found is not of the requested class.
    target.course_thumb = Utils.findRequiredViewAsType(source, R.id.course_thumb, "field 'course_thumb'", ImageView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.course_desc = Utils.findRequiredViewAsType(source, R.id.course_desc, "field 'course_desc'", TextView.class);
    target.course_teacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'course_teacher'", TextView.class);
    target.course_info2 = Utils.findRequiredViewAsType(source, R.id.course_info2, "field 'course_info2'", TextView.class);
    target.course_study_num = Utils.findRequiredViewAsType(source, R.id.course_study_num, "field 'course_study_num'", TextView.class);
    // show_new_book must be an ImageView in the row layout, just like course_thumb.
    target.show_new_book = Utils.findRequiredViewAsType(source, R.id.show_new_book, "field 'show_new_book'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseListAdapter.CourseItemHolder target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_thumb = null;
    target.course_title = null;
    target.course_desc = null;
    target.course_teacher = null;
    target.course_info2 = null;
    target.course_study_num = null;
    target.show_new_book = null;
  }
}
