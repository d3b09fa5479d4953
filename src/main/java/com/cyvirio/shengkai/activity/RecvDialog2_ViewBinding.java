/*
 * Finds RecvDialog2's thumbnail and title views and wires its close and action buttons to
 * OnCloseClick and OnRecvClick. unbind reverses all of this. The button views are kept in fields
 * only so that unbind can later detach their listeners. Clicks go through ButterKnife's debouncing
 * listener, which filters out rapid repeated taps instead of calling the dialog's methods for each
 * one.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class RecvDialog2_ViewBinding implements Unbinder {
  private RecvDialog2 target;

  private View recvCloseView;
  private View recvButtonView;

  public RecvDialog2_ViewBinding(RecvDialog2 target) {
    // Searches the dialog window's decor view, so it must run after the dialog's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RecvDialog2_ViewBinding(RecvDialog2 target, View source) {
    this.target = target;

    target.recv_dlg_thumb = Utils.findRequiredViewAsType(source, R.id.recv_dlg_thumb, "field 'recv_dlg_thumb'", ImageView.class);
    target.recv_dlg_title = Utils.findRequiredViewAsType(source, R.id.recv_dlg_title, "field 'recv_dlg_title'", TextView.class);
    View view;
    // The description string is used in the error if the close button id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.recv_dlg_close, "method 'OnCloseClick'");
    recvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored because OnCloseClick takes no argument.
        target.OnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recv_dlg_btn, "method 'OnRecvClick'");
    recvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRecvClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecvDialog2 target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recv_dlg_thumb = null;
    target.recv_dlg_title = null;

    // Removing the listeners drops the anonymous objects that refer to target, so the buttons no
    // longer keep the dialog reachable.
    recvCloseView.setOnClickListener(null);
    recvCloseView = null;
    recvButtonView.setOnClickListener(null);
    recvButtonView = null;
  }
}
