/*
 * Binds the four views of the note row, the first row of the reply list, to that row's holder
 * fields, and releases them again. The constructor finds each view by id under the row's root view
 * and stores it on the holder. Calling unbind nulls those fields and works once only, because a
 * second call finds the target gone and throws.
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

public class ReplyListActivity$ReplysListAdapter$ReplyItemHolder0_ViewBinding implements Unbinder {
  private ReplyListActivity.ReplysListAdapter.ReplyItemHolder0 target;

  @UiThread
  public ReplyListActivity$ReplysListAdapter$ReplyItemHolder0_ViewBinding(
      ReplyListActivity.ReplysListAdapter.ReplyItemHolder0 target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from the inflated row layout or belongs to another view
    // type, so the layout and the field types must match.
    target.reply_note_header = Utils.findRequiredViewAsType(source, R.id.reply_note_header, "field 'reply_note_header'", ImageView.class);
    target.reply_note_nick = Utils.findRequiredViewAsType(source, R.id.reply_note_nick, "field 'reply_note_nick'", TextView.class);
    target.reply_note_time = Utils.findRequiredViewAsType(source, R.id.reply_note_time, "field 'reply_note_time'", TextView.class);
    target.reply_note_content = Utils.findRequiredViewAsType(source, R.id.reply_note_content, "field 'reply_note_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListActivity.ReplysListAdapter.ReplyItemHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call to unbind always stops at the
    // check above.
    this.target = null;

    target.reply_note_header = null;
    target.reply_note_nick = null;
    target.reply_note_time = null;
    target.reply_note_content = null;
  }
}
