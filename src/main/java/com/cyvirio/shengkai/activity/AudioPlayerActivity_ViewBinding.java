/*
 * Connects AudioPlayerActivity's @BindView fields and @OnClick handler to views under a given
 * root. Each field is looked up by id and type-checked. Each clickable id gets a listener that
 * forwards to target.onClick. The clickable views are also kept in fields of this class so unbind
 * can detach their listeners. unbind then clears the activity's fields so the views are no longer
 * reachable from it. A binding is used once: a second unbind throws.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class AudioPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already used.
   */
  private AudioPlayerActivity target;

  /**
   * Each of these views holds a click listener that points back to the target; they are kept only
   * so unbind can remove that listener.
   */
  private View playerPlayBtnView;

  private View playerPrevView;

  private View playerNextView;

  private View playerModeView;

  private View playerTimerView;

  private View playerListBtnView;

  private View playerContentView;

  private View playerDownloadView;

  private View commentBtnView;

  @UiThread
  public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the content view
    // must be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayerActivity_ViewBinding(final AudioPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and it names the field in the message.
    target.player_cover = Utils.findRequiredViewAsType(source, R.id.player_cover, "field 'player_cover'", ImageView.class);
    target.player_title = Utils.findRequiredViewAsType(source, R.id.player_title, "field 'player_title'", TextView.class);
    target.player_seekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'player_seekbar'", SeekBar.class);
    target.player_current_time = Utils.findRequiredViewAsType(source, R.id.player_current_time, "field 'player_current_time'", TextView.class);
    target.player_total_time = Utils.findRequiredViewAsType(source, R.id.player_total_time, "field 'player_total_time'", TextView.class);
    // player_play_btn is both a bound field and a click target. It is found once, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.player_play_btn, "field 'player_play_btn' and method 'onClick'");
    target.player_play_btn = Utils.castView(view, R.id.player_play_btn, "field 'player_play_btn'", ImageButton.class);
    playerPlayBtnView = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the main thread
    // has handled the current one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_mode, "field 'player_mode' and method 'onClick'");
    target.player_mode = Utils.castView(view, R.id.player_mode, "field 'player_mode'", TextView.class);
    playerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.player_playlist = Utils.findRequiredViewAsType(source, R.id.player_playlist, "field 'player_playlist'", RecyclerView.class);
    target.player_notes = Utils.findRequiredViewAsType(source, R.id.player_notes, "field 'player_notes'", RecyclerView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", EditText.class);
    // Views used only for clicks need no cast, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.player_prev, "method 'onClick'");
    playerPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_next, "method 'onClick'");
    playerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_timer, "method 'onClick'");
    playerTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_list_btn, "method 'onClick'");
    playerListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_content, "method 'onClick'");
    playerContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_download, "method 'onClick'");
    playerDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn, "method 'onClick'");
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayerActivity target = this.target;
    // A second unbind fails here rather than reaching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.player_cover = null;
    target.player_title = null;
    target.player_seekbar = null;
    target.player_current_time = null;
    target.player_total_time = null;
    target.player_play_btn = null;
    target.player_mode = null;
    target.player_playlist = null;
    target.player_notes = null;
    target.comment_content = null;

    // Removing each listener drops its reference to the activity; the view field is then cleared.
    playerPlayBtnView.setOnClickListener(null);
    playerPlayBtnView = null;
    playerPrevView.setOnClickListener(null);
    playerPrevView = null;
    playerNextView.setOnClickListener(null);
    playerNextView = null;
    playerModeView.setOnClickListener(null);
    playerModeView = null;
    playerTimerView.setOnClickListener(null);
    playerTimerView = null;
    playerListBtnView.setOnClickListener(null);
    playerListBtnView = null;
    playerContentView.setOnClickListener(null);
    playerContentView = null;
    playerDownloadView.setOnClickListener(null);
    playerDownloadView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
  }
}
