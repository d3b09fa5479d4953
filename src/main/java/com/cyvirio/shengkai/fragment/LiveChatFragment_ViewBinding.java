/*
 * Binds LiveChatFragment's list, input, button and container views from a source view, and routes
 * clicks on the send button to sendMsg. unbind nulls those fields, detaches the click listener and
 * may run only once.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class LiveChatFragment_ViewBinding implements Unbinder {
  private LiveChatFragment target;

  /**
   * Kept so unbind can still remove the click listener after the target's comment_btn field has
   * been nulled.
   */
  private View commentBtnView;

  @UiThread
  public LiveChatFragment_ViewBinding(final LiveChatFragment target, View source) {
    this.target = target;

    target.live_chat_list = Utils.findRequiredViewAsType(source, R.id.live_chat_list, "field 'live_chat_list'", RecyclerView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'comment_btn' and method 'sendMsg'");
    target.comment_btn = Utils.castView(view, R.id.comment_btn, "field 'comment_btn'", TextView.class);
    commentBtnView = view;
    // ButterKnife's debouncing listener drops a tap that follows another too closely, so a quick
    // double tap calls sendMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.comment_view = Utils.findRequiredView(source, R.id.comment_view, "field 'comment_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_chat_list = null;
    target.comment_content = null;
    target.comment_btn = null;
    target.comment_view = null;

    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
  }
}
