/*
 * Connects a FansItemHolder's avatar, name and relation-button fields to views found by id inside
 * the row view, and clears them again on unbind. Each lookup is given its field name, so a view
 * that is missing or of the wrong type is reported under the field it was meant for. unbind nulls
 * the stored target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class FansActivity$FansAdapter$FansItemHolder_ViewBinding implements Unbinder {
  private FansActivity.FansAdapter.FansItemHolder target;

  public FansActivity$FansAdapter$FansItemHolder_ViewBinding(
      FansActivity.FansAdapter.FansItemHolder target, View source) {
    this.target = target;

    target.fans_head = Utils.findRequiredViewAsType(source, R.id.fans_head, "field 'fans_head'", ImageView.class);
    target.fans_name = Utils.findRequiredViewAsType(source, R.id.fans_name, "field 'fans_name'", TextView.class);
    target.fans_relation_type = Utils.findRequiredViewAsType(source, R.id.fans_relation_type, "field 'fans_relation_type'", TextView.class);
  }

  @Override
  public void unbind() {
    FansActivity.FansAdapter.FansItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fans_head = null;
    target.fans_name = null;
    target.fans_relation_type = null;
  }
}
