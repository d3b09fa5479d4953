/*
 * Fills the seven view fields of SubscribeLiveActivity from the layout, checking that each is
 * present and of the stated type. Taps on the history view go to onClick through a debouncing
 * listener. The one-argument constructor uses the activity's decor view as root. unbind may run
 * once: it clears the target reference, nulls those fields and detaches the history listener, and
 * a second call throws.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class SubscribeLiveActivity_ViewBinding implements Unbinder {
  private SubscribeLiveActivity target;

  private View liveHistoryView;

  public SubscribeLiveActivity_ViewBinding(SubscribeLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeLiveActivity_ViewBinding(final SubscribeLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.subscribe_bg = Utils.findRequiredViewAsType(source, R.id.subscribe_bg, "field 'subscribe_bg'", ImageView.class);
    target.subscribe_title = Utils.findRequiredViewAsType(source, R.id.subscribe_title, "field 'subscribe_title'", TextView.class);
    target.subscribe_num = Utils.findRequiredViewAsType(source, R.id.subscribe_num, "field 'subscribe_num'", TextView.class);
    target.subscribe_time = Utils.findRequiredViewAsType(source, R.id.subscribe_time, "field 'subscribe_time'", TextView.class);
    target.subscribe_desc = Utils.findRequiredViewAsType(source, R.id.subscribe_desc, "field 'subscribe_desc'", TextView.class);
    target.subscribe_right_img = Utils.findRequiredViewAsType(source, R.id.subscribe_right_img, "field 'subscribe_right_img'", ImageView.class);
    target.subscribe_btn = Utils.findRequiredViewAsType(source, R.id.subscribe_btn, "field 'subscribe_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.live_history, "method 'onClick'");
    liveHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so that the activity's fields can still be nulled after this.target is
    // cleared.
    SubscribeLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_bg = null;
    target.subscribe_title = null;
    target.subscribe_num = null;
    target.subscribe_time = null;
    target.subscribe_desc = null;
    target.subscribe_right_img = null;
    target.subscribe_btn = null;

    // The listener holds the activity, so removing it lets the activity be released.
    liveHistoryView.setOnClickListener(null);
    liveHistoryView = null;
  }
}
