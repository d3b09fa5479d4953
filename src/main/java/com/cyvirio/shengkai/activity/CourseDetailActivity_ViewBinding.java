/*
 * Looks up the twelve views that CourseDetailActivity declares with @BindView, assigns them to its
 * fields, and sets those fields back to null on unbind.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.course_detail_list = Utils.findRequiredViewAsType(source, R.id.course_detail_list, "field 'course_detail_list'", RecyclerView.class);
    target.course_detail_cover = Utils.findRequiredViewAsType(source, R.id.course_detail_cover, "field 'course_detail_cover'", ImageView.class);
    target.course_detail_merit = Utils.findRequiredViewAsType(source, R.id.course_detail_merit, "field 'course_detail_merit'", TextView.class);
    target.course_detail_teacher_intro = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_intro, "field 'course_detail_teacher_intro'", TextView.class);
    target.course_detail_node_num = Utils.findRequiredViewAsType(source, R.id.course_detail_node_num, "field 'course_detail_node_num'", TextView.class);
    target.course_detail_study_num = Utils.findRequiredViewAsType(source, R.id.course_detail_study_num, "field 'course_detail_study_num'", TextView.class);
    target.course_detail_title = Utils.findRequiredViewAsType(source, R.id.course_detail_title, "field 'course_detail_title'", TextView.class);
    target.course_detail_desc = Utils.findRequiredViewAsType(source, R.id.course_detail_desc, "field 'course_detail_desc'", TextView.class);
    target.course_buy_give = Utils.findRequiredViewAsType(source, R.id.course_buy_give, "field 'course_buy_give'", TextView.class);
    // share_btn is declared as a plain View, so only its presence is checked, not its class.
    target.share_btn = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.course_buy_btn = Utils.findRequiredViewAsType(source, R.id.course_buy_btn, "field 'course_buy_btn'", Button.class);
    target.audition_btn = Utils.findRequiredViewAsType(source, R.id.audition_btn, "field 'audition_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind is an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the finished activity from holding references to its views.
    target.course_detail_list = null;
    target.course_detail_cover = null;
    target.course_detail_merit = null;
    target.course_detail_teacher_intro = null;
    target.course_detail_node_num = null;
    target.course_detail_study_num = null;
    target.course_detail_title = null;
    target.course_detail_desc = null;
    target.course_buy_give = null;
    target.share_btn = null;
    target.course_buy_btn = null;
    target.audition_btn = null;
  }
}
