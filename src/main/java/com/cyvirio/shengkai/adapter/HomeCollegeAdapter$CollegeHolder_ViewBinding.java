/*
 * Connects a CollegeHolder to its item view: the constructor finds the college_thumb ImageView in
 * the source view and stores it on the holder, and unbind clears that field and the stored target.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class HomeCollegeAdapter$CollegeHolder_ViewBinding implements Unbinder {
  private HomeCollegeAdapter.CollegeHolder target;

  @UiThread
  public HomeCollegeAdapter$CollegeHolder_ViewBinding(HomeCollegeAdapter.CollegeHolder target,
      View source) {
    this.target = target;

    target.college_thumb = Utils.findRequiredViewAsType(source, R.id.college_thumb, "field 'college_thumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCollegeAdapter.CollegeHolder target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.college_thumb = null;
  }
}
