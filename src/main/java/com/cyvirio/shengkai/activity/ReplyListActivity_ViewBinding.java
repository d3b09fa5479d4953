/*
 * Binds the reply input box, the send button and the reply list of the reply screen to the
 * activity's fields. The one-argument constructor uses the window's decor view as the root to
 * search. The two-argument constructor performs the lookups. Calling unbind nulls the three fields
 * and throws if it is called again.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class ReplyListActivity_ViewBinding implements Unbinder {
  private ReplyListActivity target;

  @UiThread
  public ReplyListActivity_ViewBinding(ReplyListActivity target) {
    // The decor view contains the whole content layout, so every id set by getLayout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyListActivity_ViewBinding(ReplyListActivity target, View source) {
    this.target = target;

    // Each field is assigned only if the view exists and has the declared class. Otherwise
    // construction throws.
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    target.comment_btn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'comment_btn'", TextView.class);
    target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.comment_content = null;
    target.comment_btn = null;
    target.reply_list = null;
  }
}
