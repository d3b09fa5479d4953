/*
 * Runs a checkout that buys or gifts one item, received as a Parcelable implementing IBuyInfo.
 * onCreate reads the mode, item and buyType extras, fills the static views and fetches the user's
 * cash. calc then recomputes the total, the coupon line and the balance warning whenever quantity,
 * coupon or cash changes, and rebinds buy_submit with those figures. Submitting posts buygoods or
 * zenggoods, and gotoPay passes the server's pay info to the chosen channel. Each
 * PayResultListener callback opens the order list and finishes this screen.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookDetailBean;
import com.cyvirio.shengkai.http.bean.CouponBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.IBuyInfo;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.pay.PayResultListener;
import com.cyvirio.shengkai.pay.PayUtils;
import com.cyvirio.shengkai.utils.MyUtils;

import java.math.BigDecimal;

public class BuyActivity extends BaseActivity implements PayResultListener {
    private static final String TAG = BuyActivity.class.getSimpleName();
    /**
     * Intent extra keys: start writes them and onCreate reads them back, so both sides must use
     * these constants.
     */
    private static final String BUY_TYPE = "BUY_TYPE";
    private static final String BUY_TYPE2 = "BUY_TYPE2";
    private static final String BUY_INFO = "BUY_INFO";
    /**
     * Values for the BUY_TYPE extra, chosen by the caller; only gifting sends the quantity to the
     * server.
     */
    public static final int BUY_TYPE_GIVE = 2;
    public static final int BUY_TYPE_BUY = 1;

    @BindView(R.id.buy_thumb)
    ImageView buy_thumb;
    @BindView(R.id.buy_count)
    View buy_count;
    @BindView(R.id.desc_give)
    View desc_give;
    @BindView(R.id.buy_title)
    TextView buy_title;
    @BindView(R.id.buy_amount)
    TextView buy_amount;
    @BindView(R.id.buy_price)
    TextView buy_price;
    @BindView(R.id.buy_yue)
    TextView buy_yue;
    @BindView(R.id.buy_pay)
    TextView buy_pay;
    @BindView(R.id.buy_charge_btn)
    Button buy_charge_btn;
    @BindView(R.id.buy_submit)
    Button buy_submit;
    @BindView(R.id.buy_coupon_name)
    TextView buy_coupon_name;
    @BindView(R.id.buy_coupon_money)
    TextView buy_coupon_money;
    @BindView(R.id.buy_paytype_wx)
    CheckBox buy_paytype_wx;
    @BindView(R.id.buy_paytype_ali)
    CheckBox buy_paytype_ali;
    @BindView(R.id.buy_paytype_yue)
    CheckBox buy_paytype_yue;

    IBuyInfo buyInfo = null;
    int type;//购买、赠送
    /**
     * Passed in as BUY_TYPE2 and forwarded unchanged to the coupon list and to both order calls;
     * -1 when the extra is absent.
     */
    int buyType;
    int payType = 0;//支付方式：0——余额，1——微信，2——支付宝
    /**
     * Starts at zero and is replaced by the cash figure once getUserInfo answers.
     */
    private BigDecimal yue = BigDecimal.ZERO;
    /**
     * Null means no coupon; set from the coupon screen's result and cleared whenever the quantity
     * changes.
     */
    private CouponBean couponBean = null;

    /**
     * The three public overloads differ only in the Parcelable stored under BUY_INFO; type picks
     * buy or gift, and buyType2 becomes buyType.
     */
    public static void start(Context context, int type, CourseBean courseBean, int buyType2) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUY_TYPE, type);
        bundle.putParcelable(BUY_INFO, courseBean);
        bundle.putInt(BUY_TYPE2, buyType2);
        start(context, bundle);
    }

    public static void start(Context context, int type, BookDetailBean bookDetailBean, int buyType2) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUY_TYPE, type);
        bundle.putParcelable(BUY_INFO, bookDetailBean);
        bundle.putInt(BUY_TYPE2, buyType2);
        start(context, bundle);
    }

    public static void start(Context context, int type, LectureDetailBean lectureDetailBean, int buyType2) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUY_TYPE, type);
        bundle.putParcelable(BUY_INFO, lectureDetailBean);
        bundle.putInt(BUY_TYPE2, buyType2);
        start(context, bundle);

    }

    private static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Clamps the quantity to 1..101: add only runs while count is below 101.
     */
    @OnClick({R.id.count_add, R.id.count_sub})
    public void onCountChange(View view) {
        if (view.getId() == R.id.count_add) {
            int count = Integer.parseInt(buy_amount.getText().toString());
            if (count < 101) {
                buy_amount.setText(String.valueOf(count + 1));
            }
        } else if (view.getId() == R.id.count_sub) {
            int count = Integer.parseInt(buy_amount.getText().toString());
            if (count > 1) {
                buy_amount.setText(String.valueOf(count - 1));
            }
        }
        // The chosen coupon was checked against the old total, so a quantity change drops it and
        // asks the user to pick again.
        if (couponBean != null) {
            couponBean = null;
            MyUtils.toast("重新选择优惠券！");
        }
        calc();
    }

    @OnClick(R.id.buy_select_coupon)
    public void selectCoupon() {
        if (buyInfo == null) {
            MyUtils.toast("商品信息有误！");
            return;
        }
        int count = Integer.parseInt(buy_amount.getText().toString());
        // Passes the current total, price times count, so the coupon list can judge eligibility;
        // FOR_USEABLE_COUPON comes back as the coupon request code.
        MyCouponActivity.start(this, buyType, new BigDecimal(buyInfo.getPrice()).multiply(new BigDecimal(count)).doubleValue(), MyCouponActivity.FOR_USEABLE_COUPON);
    }

    @OnClick(R.id.buy_charge_btn)
    public void gotoCharge() {
        // 57562 is the request code that onActivityResult matches to refresh the balance; the two
        // must stay equal.
        MyWalletActivity.start(BuyActivity.this, 57562);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current coupon and balance stay as they were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case MyCouponActivity.FOR_USEABLE_COUPON:
                couponBean = data.getParcelableExtra("COUPON_RESULT");
                calc();
                break;
            case 57562:
                // Only an UPDATE extra of 1 refreshes the cash; a missing extra reads as -1 and is
                // ignored.
                int update = data.getIntExtra("UPDATE", -1);
                if (update == 1) {
                    getYue();
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: type must be read before initViewType and buyInfo before initInfoViews,
        // and getYue comes last because its answer drives the first calc.
        PayUtils.addListener(this);
        type = getIntent().getIntExtra(BUY_TYPE, -1);
        initViewType();
        buyInfo = getIntent().getParcelableExtra(BUY_INFO);
        initInfoViews();
        buyType = getIntent().getIntExtra(BUY_TYPE2, -1);
        // Until the cash arrives and calc runs, buy_submit has no click handler from this class,
        // and the total and coupon lines keep their layout text.
        getYue();
    }

    private void getYue() {
        RetrofitUtils.getHttpService(MyApi.class)
                .getUserInfo()
                .subscribe(new HttpCallBack2<Result<UserInfo>>(this) {
                    @Override
                    public void onSuccess(Result<UserInfo> info) {
                        // Replaces the balance and reruns calc so the shortfall check and the
                        // submit handler use the new figure.
                        yue = new BigDecimal(info.info.cash);
                        calc();
                    }
                });
    }

    private void calc() {
        // Without an item, the submit button only reports an error.
        if (buyInfo == null) {
            buy_submit.setOnClickListener(v -> MyUtils.toast("信息有误！"));
            return;
        }
        //余额
        buy_yue.setText("¥" + yue.toString());
        //数量
        int count = Integer.parseInt(buy_amount.getText().toString());
        //原价
        BigDecimal payment = new BigDecimal(buyInfo.getPrice()).multiply(new BigDecimal(count));
        //优惠券金额、ID
        String couponID = "0";
        // couponID stays "0" when no coupon is chosen, and that is the value the order calls
        // receive.
        if (couponBean == null) {
            buy_coupon_name.setText("未选择");
            buy_coupon_money.setText("¥00.00");
        } else {
            buy_coupon_name.setText(couponBean.name);
            buy_coupon_money.setText("¥-" + couponBean.money);
            couponID = couponBean.id;
            payment = payment.subtract(new BigDecimal(couponBean.money));
        }
        //支付
        buy_pay.setText("¥" + payment);
        // Example: price 12.50 and count 2 give 25.00, and a coupon worth 5 lowers that to 20.00.
        // With a cash balance of 18 the payment is larger, so the shortfall note is appended and
        // the charge button shows.
        if (payment.compareTo(yue) > 0) {
            // The note never stacks up, because setText earlier in this same run rewrote buy_yue.
            buy_yue.append("（余额不足）");
            buy_charge_btn.setVisibility(View.VISIBLE);
        } else {
            buy_charge_btn.setVisibility(View.GONE);
        }
        // These are effectively final copies for the lambda. Payment and coupon id are fixed at
        // this run, which is why every change must call calc again, while yue and payType are read
        // as fields at click time.
        BigDecimal finalPayment = payment;
        String finalCouponID = couponID;
        buy_submit.setOnClickListener(v -> {
            // The balance check applies only to payType 0; the other channels go ahead even when
            // cash is short.
            if (finalPayment.compareTo(yue) > 0 && payType == 0) {
                MyUtils.toast("余额不足，请充值");
                return;
            }
            CourseApi courseApi = RetrofitUtils.getHttpService(CourseApi.class);
            // Only BUY_TYPE_GIVE sends the count; a buy order sends no quantity, and any other
            // type does nothing on submit.
            if (type == BUY_TYPE_BUY) {
                courseApi
                        .buygoods(buyInfo.getId(), finalCouponID, buyType, finalPayment.doubleValue(), payType)
                        .subscribe(new HttpDlgCallBack<Result<PayUtils.CommonPayInfoBean>>(this) {
                            @Override
                            public void onSuccess(Result<PayUtils.CommonPayInfoBean> commonPayInfoBeanResult) {
                                gotoPay(payType, commonPayInfoBeanResult.info);
                            }
                        });
            } else if (type == BUY_TYPE_GIVE) {
                courseApi
                        .zenggoods(buyInfo.getId(), count, finalCouponID, buyType, finalPayment.doubleValue(), payType)
                        .subscribe(new HttpDlgCallBack<Result<PayUtils.CommonPayInfoBean>>(this) {
                            @Override
                            public void onSuccess(Result<PayUtils.CommonPayInfoBean> commonPayInfoBeanResult) {
                                gotoPay(payType, commonPayInfoBeanResult.info);
                            }
                        });
            }
        });
    }

    /**
     * Dispatches on payType: 0 reports success at once with no further step here, 1 passes the wx
     * info to toWXPay, and 2 passes the ali info to toAliPay with this activity; any other value
     * does nothing.
     */
    final void gotoPay(int payType, PayUtils.CommonPayInfoBean commonPayInfoBean) {
        switch (payType) {
            case 0:
                onPaySuccess();
                break;
            case 1:
                PayUtils.getInstance().toWXPay(commonPayInfoBean.getWxPayInfo());
                break;
            case 2:
                PayUtils.getInstance().toAliPay(this, commonPayInfoBean.getAliPayInfo());
                break;
        }
    }

    private void initInfoViews() {
        if (buyInfo == null)
            return;
        MyUtils.loadImg(buy_thumb, buyInfo.getThumb());
        buy_title.setText(buyInfo.getName());
        buy_price.setText("¥" + buyInfo.getPrice());
        //支付方式单选
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            if (!isChecked)
                return;
            switch (buttonView.getId()) {
                case R.id.buy_paytype_wx:
                    buy_paytype_yue.setChecked(false);
                    buy_paytype_ali.setChecked(false);
                    payType = 1;
                    break;
                case R.id.buy_paytype_yue:
                    buy_paytype_wx.setChecked(false);
                    buy_paytype_ali.setChecked(false);
                    payType = 0;
                    break;
                case R.id.buy_paytype_ali:
                    buy_paytype_yue.setChecked(false);
                    buy_paytype_wx.setChecked(false);
                    payType = 2;
                    break;
            }
        };
        buy_paytype_yue.setOnCheckedChangeListener(checkedChangeListener);
        buy_paytype_wx.setOnCheckedChangeListener(checkedChangeListener);
        buy_paytype_ali.setOnCheckedChangeListener(checkedChangeListener);
        // Checking yue after the listeners are set makes it the default and sets payType to 0
        // through the listener.
        buy_paytype_yue.setChecked(true);
    }

    private void initViewType() {
        // The quantity picker and gift note show only for gifting (BUY_TYPE_GIVE); any other type leaves the
        // layout's defaults.
        if (type == BUY_TYPE_BUY) {
            buy_count.setVisibility(View.GONE);
            desc_give.setVisibility(View.GONE);
        } else if (type == BUY_TYPE_GIVE) {
            buy_count.setVisibility(View.VISIBLE);
            desc_give.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate so pay results no longer reach a destroyed screen.
        PayUtils.removeListener(this);
    }

    @Override
    public void onPaySuccess() {
        MyUtils.toast("支付成功！");
        gotoMyOrder();
    }

    @Override
    public void onPayError() {
        MyUtils.toast("支付失败！");
        gotoMyOrder();
    }

    @Override
    public void onPayCancel() {
        MyUtils.toast("取消支付！");
        gotoMyOrder();
    }

    private void gotoMyOrder() {
        // Opens the order list with 3 after a gift and 0 otherwise, then finishes so Back does not
        // return to this checkout.
        MyOrderActivity.start(this, type == BUY_TYPE_GIVE ? 3 : 0);
        finish();
    }
}
