/*
 * Binds RecvDialog's thumbnail and title fields and sends taps on its close and action buttons to
 * OnCloseClick and OnRecvClick. Every lookup is required, so a layout without one of the four ids
 * fails during construction. The two button views are stored so that unbind can remove their
 * listeners. unbind then nulls the dialog's fields and may be called only once per binding.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class RecvDialog_ViewBinding implements Unbinder {
  private RecvDialog target;

  private View recvCloseView;
  private View recvButtonView;

  public RecvDialog_ViewBinding(RecvDialog target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public RecvDialog_ViewBinding(RecvDialog target, View source) {
    this.target = target;

    target.recv_dlg_thumb = Utils.findRequiredViewAsType(source, R.id.recv_dlg_thumb, "field 'recv_dlg_thumb'", ImageView.class);
    target.recv_dlg_title = Utils.findRequiredViewAsType(source, R.id.recv_dlg_title, "field 'recv_dlg_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recv_dlg_close, "method 'OnCloseClick'");
    recvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Any tap that gets past the debouncing listener ends up here; p0 is not forwarded.
        target.OnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recv_dlg_btn, "method 'OnRecvClick'");
    recvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnRecvClick dismisses the dialog before calling the caller's listener.
        target.OnRecvClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecvDialog target = this.target;
    // Double unbind is rejected with an exception instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recv_dlg_thumb = null;
    target.recv_dlg_title = null;

    // Each listener is set to null before the stored view reference is dropped; the order matters
    // because the field is needed to reach the view.
    recvCloseView.setOnClickListener(null);
    recvCloseView = null;
    recvButtonView.setOnClickListener(null);
    recvButtonView = null;
  }
}
