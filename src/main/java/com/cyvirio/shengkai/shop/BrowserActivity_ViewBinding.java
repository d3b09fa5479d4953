/*
 * Connects BrowserActivity's views to its fields and handlers. The constructor looks up
 * bridgeWebView and the close button under the given root view, failing if either is missing, and
 * wires the button to OnClose. unbind clears the field and the listener, and throws if called a
 * second time.
 */
package com.cyvirio.shengkai.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.shop.web.BridgeWebView;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View shopCloseBtn;

  /**
   * Uses the activity's decor view as the root, so the ids are looked up in the whole window.
   */
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.shop_close_btn, "method 'OnClose'");
    shopCloseBtn = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so OnClose is not triggered twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClose();
      }
    });
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bridgeWebView = null;

    shopCloseBtn.setOnClickListener(null);
    shopCloseBtn = null;
  }
}
