/*
 * Wires InviteActivity to its layout. screen_shot gets the view with that id, and the share_wx,
 * share_pyq and share_xiangce buttons each get a DebouncingOnClickListener that forwards the click
 * to OnShareClick. The button views are kept in fields so that unbind can remove their listeners
 * later.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View shareWxView;

  private View sharePyqView;

  private View shareXiangceView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, which matches the field's declared type, so no type
    // check is needed here.
    target.screen_shot = Utils.findRequiredView(source, R.id.screen_shot, "field 'screen_shot'");
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'OnShareClick'");
    shareWxView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so a fast
    // double tap does not start a second capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnShareClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq, "method 'OnShareClick'");
    sharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnShareClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_xiangce, "method 'OnShareClick'");
    shareXiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnShareClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screen_shot = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the released activity.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    sharePyqView.setOnClickListener(null);
    sharePyqView = null;
    shareXiangceView.setOnClickListener(null);
    shareXiangceView = null;
  }
}
