/*
 * Binds PlayerView's public view fields and its OnClick handler, ButterKnife style. The
 * constructor finds each required child by id under source, casts it into the target's fields, and
 * routes both the play and close buttons to target.OnClick through debouncing listeners that drop
 * rapid repeat clicks. unbind undoes all of this once.
 */
package com.cyvirio.shengkai.myplayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class PlayerView_ViewBinding implements Unbinder {
  private PlayerView target;

  private View playBtnView;
  private View closeBtnView;

  @UiThread
  public PlayerView_ViewBinding(PlayerView target) {
    // Uses the target itself as the root to search.
    this(target, target);
  }

  @UiThread
  public PlayerView_ViewBinding(final PlayerView target, View source) {
    this.target = target;

    View playBtnView;
    // The description string appears in the error thrown when the id is missing.
    playBtnView = Utils.findRequiredView(source, R.id.playerview_play_btn, "field 'playerview_play_btn' and method 'OnClick'");
    target.playerview_play_btn = Utils.castView(playBtnView, R.id.playerview_play_btn, "field 'playerview_play_btn'", ImageButton.class);
    this.playBtnView = playBtnView;
    playBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.playerview_thumb = Utils.findRequiredViewAsType(source, R.id.playerview_thumb, "field 'playerview_thumb'", ImageView.class);
    target.playerview_title = Utils.findRequiredViewAsType(source, R.id.playerview_title, "field 'playerview_title'", TextView.class);
    target.playerview_sub_title = Utils.findRequiredViewAsType(source, R.id.playerview_sub_title, "field 'playerview_sub_title'", TextView.class);
    target.playerview_seekbar = Utils.findRequiredViewAsType(source, R.id.playerview_seekbar, "field 'playerview_seekbar'", SeekBar.class);
    target.pv = Utils.findRequiredView(source, R.id.pv, "field 'pv'");
    View closeBtnView;
    // The close button has no field, only a click binding, so it is kept here solely to detach its
    // listener in unbind.
    closeBtnView = Utils.findRequiredView(source, R.id.float_close_btn, "method 'OnClick'");
    this.closeBtnView = closeBtnView;
    closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerView target = this.target;
    // A second unbind fails fast instead of clearing null listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerview_play_btn = null;
    target.playerview_thumb = null;
    target.playerview_title = null;
    target.playerview_sub_title = null;
    target.playerview_seekbar = null;
    target.pv = null;

    // Listeners are cleared so the buttons no longer call back into the released target.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
