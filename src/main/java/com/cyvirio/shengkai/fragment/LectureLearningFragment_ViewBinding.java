/*
 * Wires the views of a lecture-learning screen into the fields of LectureLearningFragment and
 * clears them again. The constructor finds each field's view by its id inside the given source
 * view and stores it on the target. unbind then nulls the same fields and drops the target. The
 * two calls must come in that order, and unbind may run only once per binding, because a second
 * call finds the target already null and throws.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LectureLearningFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private LectureLearningFragment target;

  @UiThread
  public LectureLearningFragment_ViewBinding(LectureLearningFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class;
    // the quoted string names the field in that error message.
    target.video_container1 = Utils.findRequiredViewAsType(source, R.id.video_container1, "field 'video_container1'", ViewGroup.class);
    target.video_container2 = Utils.findRequiredViewAsType(source, R.id.video_container2, "field 'video_container2'", ViewGroup.class);
    target.lecture_learn_cover = Utils.findRequiredViewAsType(source, R.id.lecture_learn_cover, "field 'lecture_learn_cover'", ImageView.class);
    target.lecture_learn_thumb = Utils.findRequiredViewAsType(source, R.id.lecture_learn_thumb, "field 'lecture_learn_thumb'", ImageView.class);
    target.lecture_learn_title = Utils.findRequiredViewAsType(source, R.id.lecture_learn_title, "field 'lecture_learn_title'", TextView.class);
    target.lecture_learn_desc = Utils.findRequiredViewAsType(source, R.id.lecture_learn_desc, "field 'lecture_learn_desc'", TextView.class);
    target.lecture_learn_studynum = Utils.findRequiredViewAsType(source, R.id.lecture_learn_studynum, "field 'lecture_learn_studynum'", TextView.class);
    target.lecture_learn_time = Utils.findRequiredViewAsType(source, R.id.lecture_learn_time, "field 'lecture_learn_time'", TextView.class);
    target.lecture_learn_progress = Utils.findRequiredViewAsType(source, R.id.lecture_learn_progress, "field 'lecture_learn_progress'", TextView.class);
    target.lecture_learn_teacher_introduce = Utils.findRequiredViewAsType(source, R.id.lecture_learn_teacher_introduce, "field 'lecture_learn_teacher_introduce'", TextView.class);
    target.lecture_learn_notes = Utils.findRequiredViewAsType(source, R.id.lecture_learn_notes, "field 'lecture_learn_notes'", RecyclerView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    // comment_btn and show_content are fetched without a type check, so any View subtype in the
    // layout is accepted.
    target.comment_btn = Utils.findRequiredView(source, R.id.comment_btn, "field 'comment_btn'");
    target.show_content = Utils.findRequiredView(source, R.id.show_content, "field 'show_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureLearningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the null check above
    // instead of running twice.
    this.target = null;

    target.video_container1 = null;
    target.video_container2 = null;
    target.lecture_learn_cover = null;
    target.lecture_learn_thumb = null;
    target.lecture_learn_title = null;
    target.lecture_learn_desc = null;
    target.lecture_learn_studynum = null;
    target.lecture_learn_time = null;
    target.lecture_learn_progress = null;
    target.lecture_learn_teacher_introduce = null;
    target.lecture_learn_notes = null;
    target.comment_content = null;
    target.comment_btn = null;
    target.show_content = null;
  }
}
