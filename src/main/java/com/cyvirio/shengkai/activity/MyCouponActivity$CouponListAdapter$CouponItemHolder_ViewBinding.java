/*
 * Attaches the eight views of one coupon list row to a CouponItemHolder by id and clears them
 * again on unbind. Six are fetched as TextView. coupon_used and tv_use_this_coupon are fetched as
 * plain View, matching the holder, which declares them as View and only changes their visibility.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirio.shengkai.R;

public class MyCouponActivity$CouponListAdapter$CouponItemHolder_ViewBinding implements Unbinder {
  private MyCouponActivity.CouponListAdapter.CouponItemHolder target;

  public MyCouponActivity$CouponListAdapter$CouponItemHolder_ViewBinding(
      MyCouponActivity.CouponListAdapter.CouponItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id, so the
    // layout and the holder must stay in step.
    target.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    target.coupon_money = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'coupon_money'", TextView.class);
    target.coupon_money2 = Utils.findRequiredViewAsType(source, R.id.coupon_money2, "field 'coupon_money2'", TextView.class);
    target.coupon_desc = Utils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'coupon_desc'", TextView.class);
    target.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", TextView.class);
    target.coupon_time2 = Utils.findRequiredViewAsType(source, R.id.coupon_time2, "field 'coupon_time2'", TextView.class);
    target.coupon_used = Utils.findRequiredView(source, R.id.coupon_used, "field 'coupon_used'");
    target.tv_use_this_coupon = Utils.findRequiredView(source, R.id.tv_use_this_coupon, "field 'tv_use_this_coupon'");
  }

  @Override
  public void unbind() {
    MyCouponActivity.CouponListAdapter.CouponItemHolder target = this.target;
    // Calling unbind twice throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_name = null;
    target.coupon_money = null;
    target.coupon_money2 = null;
    target.coupon_desc = null;
    target.coupon_time = null;
    target.coupon_time2 = null;
    target.coupon_used = null;
    target.tv_use_this_coupon = null;
  }
}
