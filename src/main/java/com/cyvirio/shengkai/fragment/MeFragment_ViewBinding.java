/*
 * Binds the profile screen's views to MeFragment and sends taps on sixteen of them to its onClick.
 * The constructor stores eleven views in the fragment's fields. Four of them, the head image,
 * kefu, phone and recommend views, are both fields and click targets. The other twelve click
 * targets are held only in this binding's private fields. unbind clears the fragment's fields,
 * removes each listener, and can be called only once per binding.
 */
package com.cyvirio.shengkai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets it and unbind nulls it; a null here marks a cleared binding.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove the listener that each of these views carries.
   */
  private View meHeadImgView;

  private View meKefuView;

  private View mePhoneView;

  private View meRecommendView;

  private View meSettingView;

  private View meMyaccountView;

  private View meMyfollowView;

  private View meFollowmeView;

  private View meMyorderView;

  private View meMycollectView;

  private View meMycouponView;

  private View meMydownloadView;

  private View meMyhistoryView;

  private View meMynoteView;

  private View meQrScanView;

  private View studyTimeView;

  /**
   * Each lookup is required. A missing id, or a view of another class, makes ButterKnife's Utils
   * throw, and the quoted text names the member, so changing the layout's ids breaks binding at
   * once.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.me_nick = Utils.findRequiredViewAsType(source, R.id.me_nick, "field 'me_nick'", TextView.class);
    // For a view that is both a field and a click target, the view is found once. castView checks
    // its class before it is stored, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.me_head_img, "field 'me_head_img' and method 'onClick'");
    target.me_head_img = Utils.castView(view, R.id.me_head_img, "field 'me_head_img'", ImageView.class);
    meHeadImgView = view;
    // Every click target calls the same target.onClick, which therefore has to tell the views
    // apart by the view passed in. After one debounced click, all such listeners ignore clicks
    // until a task they post to the main thread runs, so a fast double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.me_sign = Utils.findRequiredViewAsType(source, R.id.me_sign, "field 'me_sign'", TextView.class);
    target.me_fans = Utils.findRequiredViewAsType(source, R.id.me_fans, "field 'me_fans'", TextView.class);
    target.me_follows = Utils.findRequiredViewAsType(source, R.id.me_follows, "field 'me_follows'", TextView.class);
    target.me_study_time = Utils.findRequiredViewAsType(source, R.id.me_study_time, "field 'me_study_time'", TextView.class);
    target.me_yue = Utils.findRequiredViewAsType(source, R.id.me_yue, "field 'me_yue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_kefu, "field 'me_kefu' and method 'onClick'");
    target.me_kefu = Utils.castView(view, R.id.me_kefu, "field 'me_kefu'", TextView.class);
    meKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_phone, "field 'me_phone' and method 'onClick'");
    target.me_phone = Utils.castView(view, R.id.me_phone, "field 'me_phone'", TextView.class);
    mePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field me_invite is bound to the id me_recommend, so error messages name me_invite while
    // the layout uses me_recommend. Renaming either one requires changing this line too.
    view = Utils.findRequiredView(source, R.id.me_recommend, "field 'me_invite' and method 'onClick'");
    target.me_invite = Utils.castView(view, R.id.me_recommend, "field 'me_invite'", TextView.class);
    meRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // me_live_btn is bound as a plain View and gets no listener from this binding.
    target.me_live_btn = Utils.findRequiredView(source, R.id.me_live_btn, "field 'me_live_btn'");
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onClick'");
    meSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_myaccount, "method 'onClick'");
    meMyaccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_myfollow, "method 'onClick'");
    meMyfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_followme, "method 'onClick'");
    meFollowmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_myorder, "method 'onClick'");
    meMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mycollect, "method 'onClick'");
    meMycollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mycoupon, "method 'onClick'");
    meMycouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mydownload, "method 'onClick'");
    meMydownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_myhistory, "method 'onClick'");
    meMyhistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mynote, "method 'onClick'");
    meMynoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_qr_scan, "method 'onClick'");
    meQrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // study_time is a click target separate from the me_study_time text field bound above.
    view = Utils.findRequiredView(source, R.id.study_time, "method 'onClick'");
    studyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // The target is nulled before anything else, so a second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields so the fragment keeps no views from the discarded layout.
    target.me_nick = null;
    target.me_head_img = null;
    target.me_sign = null;
    target.me_fans = null;
    target.me_follows = null;
    target.me_study_time = null;
    target.me_yue = null;
    target.me_kefu = null;
    target.me_phone = null;
    target.me_invite = null;
    target.me_live_btn = null;

    // Listeners are removed before the references are dropped. The anonymous listeners hold the
    // fragment, so views that outlive this binding would otherwise keep the fragment reachable.
    meHeadImgView.setOnClickListener(null);
    meHeadImgView = null;
    meKefuView.setOnClickListener(null);
    meKefuView = null;
    mePhoneView.setOnClickListener(null);
    mePhoneView = null;
    meRecommendView.setOnClickListener(null);
    meRecommendView = null;
    meSettingView.setOnClickListener(null);
    meSettingView = null;
    meMyaccountView.setOnClickListener(null);
    meMyaccountView = null;
    meMyfollowView.setOnClickListener(null);
    meMyfollowView = null;
    meFollowmeView.setOnClickListener(null);
    meFollowmeView = null;
    meMyorderView.setOnClickListener(null);
    meMyorderView = null;
    meMycollectView.setOnClickListener(null);
    meMycollectView = null;
    meMycouponView.setOnClickListener(null);
    meMycouponView = null;
    meMydownloadView.setOnClickListener(null);
    meMydownloadView = null;
    meMyhistoryView.setOnClickListener(null);
    meMyhistoryView = null;
    meMynoteView.setOnClickListener(null);
    meMynoteView = null;
    meQrScanView.setOnClickListener(null);
    meQrScanView = null;
    studyTimeView.setOnClickListener(null);
    studyTimeView = null;
  }
}
