/*
 * Connects the ten clickable rows of the settings layout to SettingActivity.click. The
 * one-argument constructor binds against the activity's decor view. The two-argument constructor
 * looks up each id as required, keeps the view in a field, and installs a
 * DebouncingOnClickListener that forwards the tapped view, so click can switch on its id. unbind
 * may run once after binding: it drops the target, clears every listener and nulls each stored
 * view, and a second call throws.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Each view field keeps its row only so that unbind can detach that row's listener later.
   */
  private View updatepassView;

  private View phoneView;

  private View bindwxView;

  private View delView;

  private View clearcacheView;

  private View checkupdateView;

  private View yhxyView;

  private View yszcView;

  private View aboutView;

  private View logoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.setting_updatepass, "method 'click'");
    updatepassView = view;
    // The debouncing listener ignores further taps until it re-enables itself after the current
    // event, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_phone, "method 'click'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bindwx, "method 'click'");
    bindwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_del, "method 'click'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clearcache, "method 'click'");
    clearcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkupdate, "method 'click'");
    checkupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yhxy, "method 'click'");
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yszc, "method 'click'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'click'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'click'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the views, so a repeated call stops at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases its anonymous class, which holds a reference to the
    // activity.
    updatepassView.setOnClickListener(null);
    updatepassView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    bindwxView.setOnClickListener(null);
    bindwxView = null;
    delView.setOnClickListener(null);
    delView = null;
    clearcacheView.setOnClickListener(null);
    clearcacheView = null;
    checkupdateView.setOnClickListener(null);
    checkupdateView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
