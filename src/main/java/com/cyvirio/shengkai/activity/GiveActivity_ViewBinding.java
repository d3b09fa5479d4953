/*
 * Assigns the gift screen's eight view fields (avatar, nickname, heading, thumbnail, title,
 * description, price line and give_qrcode image) by looking up each id in the activity's decor
 * view or a given root. Every lookup names its field, so a view that is missing or of the wrong
 * type is reported under that field. unbind nulls the stored target first and then clears all
 * eight fields. Because the target is already null, a second unbind throws IllegalStateException
 * instead of running again.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class GiveActivity_ViewBinding implements Unbinder {
  private GiveActivity target;

  /**
   * With no root given, the whole activity window is searched.
   */
  public GiveActivity_ViewBinding(GiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveActivity_ViewBinding(GiveActivity target, View source) {
    this.target = target;

    target.give_header = Utils.findRequiredViewAsType(source, R.id.give_header, "field 'give_header'", ImageView.class);
    target.give_nick = Utils.findRequiredViewAsType(source, R.id.give_nick, "field 'give_nick'", TextView.class);
    target.give_tv2 = Utils.findRequiredViewAsType(source, R.id.give_tv2, "field 'give_tv2'", TextView.class);
    target.give_thumb = Utils.findRequiredViewAsType(source, R.id.give_thumb, "field 'give_thumb'", ImageView.class);
    target.give_title = Utils.findRequiredViewAsType(source, R.id.give_title, "field 'give_title'", TextView.class);
    target.give_desc = Utils.findRequiredViewAsType(source, R.id.give_desc, "field 'give_desc'", TextView.class);
    target.give_info2 = Utils.findRequiredViewAsType(source, R.id.give_info2, "field 'give_info2'", TextView.class);
    target.give_qrcode = Utils.findRequiredViewAsType(source, R.id.give_qrcode, "field 'give_qrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.give_header = null;
    target.give_nick = null;
    target.give_tv2 = null;
    target.give_thumb = null;
    target.give_title = null;
    target.give_desc = null;
    target.give_info2 = null;
    target.give_qrcode = null;
  }
}
