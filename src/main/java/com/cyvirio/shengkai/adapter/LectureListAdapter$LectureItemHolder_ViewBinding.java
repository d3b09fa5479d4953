/*
 * Connects a LectureItemHolder to its course row. The constructor finds the thumbnail ImageView
 * and the five TextViews for the title, description, teacher, length/price line and study count by
 * id and assigns them to the holder. unbind clears each of them and then drops the target.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LectureListAdapter$LectureItemHolder_ViewBinding implements Unbinder {
  private LectureListAdapter.LectureItemHolder target;

  @UiThread
  public LectureListAdapter$LectureItemHolder_ViewBinding(LectureListAdapter.LectureItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and its type, so a layout that does
    // not match fails at bind time, not later when a field is used.
    target.course_thumb = Utils.findRequiredViewAsType(source, R.id.course_thumb, "field 'course_thumb'", ImageView.class);
    target.course_title = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'course_title'", TextView.class);
    target.course_desc = Utils.findRequiredViewAsType(source, R.id.course_desc, "field 'course_desc'", TextView.class);
    target.course_teacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'course_teacher'", TextView.class);
    target.course_info2 = Utils.findRequiredViewAsType(source, R.id.course_info2, "field 'course_info2'", TextView.class);
    target.course_study_num = Utils.findRequiredViewAsType(source, R.id.course_study_num, "field 'course_study_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureListAdapter.LectureItemHolder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_thumb = null;
    target.course_title = null;
    target.course_desc = null;
    target.course_teacher = null;
    target.course_info2 = null;
    target.course_study_num = null;
  }
}
