/*
 * Binds the avatar, nickname, time and content views of a single reply row to its holder fields,
 * and frees them again. The constructor looks each view up by id inside the row view and casts it.
 * Calling unbind nulls the fields and may run only once per binding, since the target reference is
 * dropped first.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class ReplyListActivity$ReplysListAdapter$ReplyItemHolder_ViewBinding implements Unbinder {
  private ReplyListActivity.ReplysListAdapter.ReplyItemHolder target;

  @UiThread
  public ReplyListActivity$ReplysListAdapter$ReplyItemHolder_ViewBinding(
      ReplyListActivity.ReplysListAdapter.ReplyItemHolder target, View source) {
    this.target = target;

    // Each view must exist under the row root with the expected class. Otherwise the lookup throws
    // and the holder is never built.
    target.reply_item_head = Utils.findRequiredViewAsType(source, R.id.reply_item_head, "field 'reply_item_head'", ImageView.class);
    target.reply_item_nick = Utils.findRequiredViewAsType(source, R.id.reply_item_nick, "field 'reply_item_nick'", TextView.class);
    target.reply_item_time = Utils.findRequiredViewAsType(source, R.id.reply_item_time, "field 'reply_item_time'", TextView.class);
    target.reply_item_content = Utils.findRequiredViewAsType(source, R.id.reply_item_content, "field 'reply_item_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListActivity.ReplysListAdapter.ReplyItemHolder target = this.target;
    // A second unbind reaches this check with the target already null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply_item_head = null;
    target.reply_item_nick = null;
    target.reply_item_time = null;
    target.reply_item_content = null;
  }
}
