/*
 * Fills a TextHolder's title, desc and time from the row view passed as source, and nulls them on
 * unbind; a second unbind throws IllegalStateException. Unlike the activity bindings, there is no
 * one-argument form, because a holder has no window to search.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MessageActivity$TextHolder_ViewBinding implements Unbinder {
  private MessageActivity.TextHolder target;

  public MessageActivity$TextHolder_ViewBinding(MessageActivity.TextHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.time = null;
  }
}
