/*
 * Looks up the four TextViews of an audition item row (play button, title, duration, learner
 * count) in the row view and stores them on the holder; unbind releases all four.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class AuditionActivity$AuditionAdapter$AduitionItemHolder_ViewBinding implements Unbinder {
  private AuditionActivity.AuditionAdapter.AduitionItemHolder target;

  public AuditionActivity$AuditionAdapter$AduitionItemHolder_ViewBinding(AuditionActivity.AuditionAdapter.AduitionItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not a
    // TextView, so a broken row layout fails here at bind time instead of leaving a null field.
    target.audition_play_btn = Utils.findRequiredViewAsType(source, R.id.audition_play_btn, "field 'audition_play_btn'", TextView.class);
    target.audition_title = Utils.findRequiredViewAsType(source, R.id.audition_title, "field 'audition_title'", TextView.class);
    target.audition_time = Utils.findRequiredViewAsType(source, R.id.audition_time, "field 'audition_time'", TextView.class);
    target.audition_study_num = Utils.findRequiredViewAsType(source, R.id.audition_study_num, "field 'audition_study_num'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditionActivity.AuditionAdapter.AduitionItemHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audition_play_btn = null;
    target.audition_title = null;
    target.audition_time = null;
    target.audition_study_num = null;
  }
}
