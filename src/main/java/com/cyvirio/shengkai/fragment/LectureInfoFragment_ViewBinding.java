/*
 * Binds LectureInfoFragment's nine view fields to the ids in its layout and clears them again. The
 * constructor finds each view in source by id and checks its class. A missing or wrongly typed
 * view makes ButterKnife's Utils throw, and the message names the field. unbind nulls the same
 * nine fields and can run only once.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LectureInfoFragment_ViewBinding implements Unbinder {
  private LectureInfoFragment target;

  @UiThread
  public LectureInfoFragment_ViewBinding(LectureInfoFragment target, View source) {
    this.target = target;

    target.lecture_info_cover = Utils.findRequiredViewAsType(source, R.id.lecture_info_cover, "field 'lecture_info_cover'", ImageView.class);
    target.lecture_info_title = Utils.findRequiredViewAsType(source, R.id.lecture_info_title, "field 'lecture_info_title'", TextView.class);
    target.lecture_info_desc = Utils.findRequiredViewAsType(source, R.id.lecture_info_desc, "field 'lecture_info_desc'", TextView.class);
    target.lecture_info_studynum = Utils.findRequiredViewAsType(source, R.id.lecture_info_studynum, "field 'lecture_info_studynum'", TextView.class);
    target.lecture_info_time = Utils.findRequiredViewAsType(source, R.id.lecture_info_time, "field 'lecture_info_time'", TextView.class);
    target.lecture_info_teacher = Utils.findRequiredViewAsType(source, R.id.lecture_info_teacher, "field 'lecture_info_teacher'", TextView.class);
    target.lecture_info_merits = Utils.findRequiredViewAsType(source, R.id.lecture_info_merits, "field 'lecture_info_merits'", TextView.class);
    target.lecture_info_give = Utils.findRequiredViewAsType(source, R.id.lecture_info_give, "field 'lecture_info_give'", TextView.class);
    target.lecture_info_buy = Utils.findRequiredViewAsType(source, R.id.lecture_info_buy, "field 'lecture_info_buy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views of the old layout, and touching these fields later
    // gives null.
    target.lecture_info_cover = null;
    target.lecture_info_title = null;
    target.lecture_info_desc = null;
    target.lecture_info_studynum = null;
    target.lecture_info_time = null;
    target.lecture_info_teacher = null;
    target.lecture_info_merits = null;
    target.lecture_info_give = null;
    target.lecture_info_buy = null;
  }
}
