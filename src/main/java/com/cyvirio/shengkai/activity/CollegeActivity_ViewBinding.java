/*
 * Connects CollegeActivity's two RecyclerViews and header image to the views with the matching
 * ids, failing if any is missing or has another type. unbind clears those fields and the stored
 * target, so each instance can be unbound only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.myview.SmartImgView;

public class CollegeActivity_ViewBinding implements Unbinder {
  private CollegeActivity target;

  public CollegeActivity_ViewBinding(CollegeActivity target) {
    // Without a source view, the search runs over the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollegeActivity_ViewBinding(CollegeActivity target, View source) {
    this.target = target;

    target.college_list_course = Utils.findRequiredViewAsType(source, R.id.college_list_course, "field 'college_list_course'", RecyclerView.class);
    target.college_list_listen = Utils.findRequiredViewAsType(source, R.id.college_list_listen, "field 'college_list_listen'", RecyclerView.class);
    target.page_header_img = Utils.findRequiredViewAsType(source, R.id.page_header_img, "field 'page_header_img'", SmartImgView.class);
  }

  @Override
  public void unbind() {
    CollegeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.college_list_course = null;
    target.college_list_listen = null;
    target.page_header_img = null;
  }
}
