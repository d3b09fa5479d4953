/*
 * Binds the group-row holder's title TextView from an inflated row view, and unbinds it by
 * dropping both the holder reference and that view field.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class AuditionActivity$AuditionAdapter$AduitionGroupHolder_ViewBinding implements Unbinder {
  private AuditionActivity.AuditionAdapter.AduitionGroupHolder target;

  public AuditionActivity$AuditionAdapter$AduitionGroupHolder_ViewBinding(AuditionActivity.AuditionAdapter.AduitionGroupHolder target,
      View source) {
    this.target = target;

    target.audition_group_title = Utils.findRequiredViewAsType(source, R.id.audition_group_title, "field 'audition_group_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditionActivity.AuditionAdapter.AduitionGroupHolder target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audition_group_title = null;
  }
}
