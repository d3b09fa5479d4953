/*
 * Binds the seven views of a CourseNoteHolder row: avatar, name, time, note text, the reply block
 * and the two texts inside that block. The views are found once, in the constructor, and set to
 * null in unbind, which may be called only once.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class CourseNoteListAdapter$CourseNoteHolder_ViewBinding implements Unbinder {
  private CourseNoteListAdapter.CourseNoteHolder target;

  public CourseNoteListAdapter$CourseNoteHolder_ViewBinding(
      CourseNoteListAdapter.CourseNoteHolder target, View source) {
    this.target = target;

    // Each typed lookup throws with the quoted field description if the id is missing or the view
    // there has another class.
    target.course_note_header = Utils.findRequiredViewAsType(source, R.id.course_note_header, "field 'course_note_header'", ImageView.class);
    target.course_note_username = Utils.findRequiredViewAsType(source, R.id.course_note_username, "field 'course_note_username'", TextView.class);
    target.course_note_time = Utils.findRequiredViewAsType(source, R.id.course_note_time, "field 'course_note_time'", TextView.class);
    target.course_note_content = Utils.findRequiredViewAsType(source, R.id.course_note_content, "field 'course_note_content'", TextView.class);
    // The reply block is looked up as a plain View, with no type check, matching the holder's View
    // field, which is only shown or hidden.
    target.course_note_reply_view = Utils.findRequiredView(source, R.id.course_note_reply_view, "field 'course_note_reply_view'");
    target.course_note_reply_count = Utils.findRequiredViewAsType(source, R.id.course_note_reply_count, "field 'course_note_reply_count'", TextView.class);
    target.course_note_reply_content = Utils.findRequiredViewAsType(source, R.id.course_note_reply_content, "field 'course_note_reply_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseNoteListAdapter.CourseNoteHolder target = this.target;
    // Unbinding twice throws here, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_note_header = null;
    target.course_note_username = null;
    target.course_note_time = null;
    target.course_note_content = null;
    target.course_note_reply_view = null;
    target.course_note_reply_count = null;
    target.course_note_reply_content = null;
  }
}
