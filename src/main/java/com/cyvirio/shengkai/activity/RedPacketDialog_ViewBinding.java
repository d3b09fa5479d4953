/*
 * Binds RedPacketDialog's name, amount and description text views and routes its close and OK
 * buttons to OnCloseClick and OnOkClick. The constructor does all lookups, and each is required,
 * so a missing id or a non-TextView text field fails immediately. The button views are kept so
 * their listeners can be removed later. unbind clears the dialog's fields and the button
 * listeners, and works only once.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View redCloseView;
  private View redOkView;

  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Uses the window's decor view, so the dialog's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketDialog_ViewBinding(RedPacketDialog target, View source) {
    this.target = target;

    target.red_name = Utils.findRequiredViewAsType(source, R.id.red_name, "field 'red_name'", TextView.class);
    target.red_money = Utils.findRequiredViewAsType(source, R.id.red_money, "field 'red_money'", TextView.class);
    // All three text fields must be TextViews, because the class check on each lookup rejects any
    // other type.
    target.red_desc = Utils.findRequiredViewAsType(source, R.id.red_desc, "field 'red_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.red_dlg_close, "method 'OnCloseClick'");
    redCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap reaches OnCloseClick only through the debouncing wrapper, so double taps do not
        // dismiss twice in a row.
        target.OnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.red_dlg_ok, "method 'OnOkClick'");
    redOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OK is routed through its own listener, even though the dialog handles it the same way as
        // close.
        target.OnOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDialog target = this.target;
    // The first unbind nulls target, so this check turns a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red_name = null;
    target.red_money = null;
    target.red_desc = null;

    // Detaching the listeners removes the anonymous objects that capture target, so the views stop
    // holding on to the dialog.
    redCloseView.setOnClickListener(null);
    redCloseView = null;
    redOkView.setOnClickListener(null);
    redOkView = null;
  }
}
