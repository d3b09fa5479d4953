/*
 * Wires BuyActivity to its layout. The constructor looks up each bound view by id under the source
 * view, assigns it to the activity's field, and attaches click handlers that forward to
 * gotoCharge, onCountChange and selectCoupon. Views with a click handler are also kept here so
 * unbind can detach their listeners after nulling the activity's fields. buy_submit gets a field
 * but no handler here.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  /**
   * These hold the views that got a click listener. unbind needs them because the activity's
   * fields are nulled first, and count_add, count_sub and buy_select_coupon have no field in the
   * activity.
   */
  private View buyChargeBtnView;

  private View countAddView;

  private View countSubView;

  private View selectCouponView;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // The one-argument form searches from the window's decor view, so it works only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    target.buy_thumb = Utils.findRequiredViewAsType(source, R.id.buy_thumb, "field 'buy_thumb'", ImageView.class);
    target.buy_count = Utils.findRequiredView(source, R.id.buy_count, "field 'buy_count'");
    target.desc_give = Utils.findRequiredView(source, R.id.desc_give, "field 'desc_give'");
    target.buy_title = Utils.findRequiredViewAsType(source, R.id.buy_title, "field 'buy_title'", TextView.class);
    target.buy_amount = Utils.findRequiredViewAsType(source, R.id.buy_amount, "field 'buy_amount'", TextView.class);
    target.buy_price = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buy_price'", TextView.class);
    target.buy_yue = Utils.findRequiredViewAsType(source, R.id.buy_yue, "field 'buy_yue'", TextView.class);
    target.buy_pay = Utils.findRequiredViewAsType(source, R.id.buy_pay, "field 'buy_pay'", TextView.class);
    // buy_charge_btn is both a field and a click target, so it is found once as a plain View, kept
    // for its listener, and then cast to Button.
    view = Utils.findRequiredView(source, R.id.buy_charge_btn, "field 'buy_charge_btn' and method 'gotoCharge'");
    target.buy_charge_btn = Utils.castView(view, R.id.buy_charge_btn, "field 'buy_charge_btn'", Button.class);
    buyChargeBtnView = view;
    // Butter Knife's debouncing listener ignores a tap that lands before the previous tap's
    // re-enable has run on the main thread, so a quick double tap calls gotoCharge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCharge();
      }
    });
    target.buy_submit = Utils.findRequiredViewAsType(source, R.id.buy_submit, "field 'buy_submit'", Button.class);
    target.buy_coupon_name = Utils.findRequiredViewAsType(source, R.id.buy_coupon_name, "field 'buy_coupon_name'", TextView.class);
    target.buy_coupon_money = Utils.findRequiredViewAsType(source, R.id.buy_coupon_money, "field 'buy_coupon_money'", TextView.class);
    target.buy_paytype_wx = Utils.findRequiredViewAsType(source, R.id.buy_paytype_wx, "field 'buy_paytype_wx'", CheckBox.class);
    target.buy_paytype_ali = Utils.findRequiredViewAsType(source, R.id.buy_paytype_ali, "field 'buy_paytype_ali'", CheckBox.class);
    target.buy_paytype_yue = Utils.findRequiredViewAsType(source, R.id.buy_paytype_yue, "field 'buy_paytype_yue'", CheckBox.class);
    // count_add and count_sub share onCountChange, which tells them apart by the clicked view's
    // id, so the view p0 is passed through.
    view = Utils.findRequiredView(source, R.id.count_add, "method 'onCountChange'");
    countAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_sub, "method 'onCountChange'");
    countSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_select_coupon, "method 'selectCoupon'");
    selectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    // A second unbind throws rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy_thumb = null;
    target.buy_count = null;
    target.desc_give = null;
    target.buy_title = null;
    target.buy_amount = null;
    target.buy_price = null;
    target.buy_yue = null;
    target.buy_pay = null;
    target.buy_charge_btn = null;
    target.buy_submit = null;
    target.buy_coupon_name = null;
    target.buy_coupon_money = null;
    target.buy_paytype_wx = null;
    target.buy_paytype_ali = null;
    target.buy_paytype_yue = null;

    // Listeners are removed so the detached views no longer call back into the old activity.
    buyChargeBtnView.setOnClickListener(null);
    buyChargeBtnView = null;
    countAddView.setOnClickListener(null);
    countAddView = null;
    countSubView.setOnClickListener(null);
    countSubView = null;
    selectCouponView.setOnClickListener(null);
    selectCouponView = null;
  }
}
