/*
 * Shows a first-login coupon in a dialog that cannot be cancelled. In onCreate the coupon's name,
 * amount, minimum spend and validity period are formatted into three text views. Both buttons only
 * dismiss the dialog, and no result is reported back to the caller.
 */
package com.cyvirio.shengkai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.http.bean.FirstLoginBean;

public class RedPacketDialog extends Dialog {

    private final FirstLoginBean.FirstCoupon coupon;

    @BindView(R.id.red_name)
    TextView red_name;
    @BindView(R.id.red_money)
    TextView red_money;
    @BindView(R.id.red_desc)
    TextView red_desc;

    public RedPacketDialog(Context context, FirstLoginBean.FirstCoupon coupon) {
        super(context);
        this.coupon = coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_red_packet);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);   //设置window背景透明
        // Bind after setContentView; the text fields filled below would otherwise not exist.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        red_name.setText(coupon.name);
        // The amount is concatenated as it is: money 10 shows "10元".
        red_money.setText(coupon.money+"元");
        // Example: c_money 100 and term 7 give "满100元使用，有效期7天".
        red_desc.setText("满" + coupon.c_money + "元使用，有效期" + coupon.term + "天");
    }

    @OnClick(R.id.red_dlg_close)
    public void OnCloseClick() {
        dismiss();
    }

    @OnClick(R.id.red_dlg_ok)
    public void OnOkClick() {
        // OK behaves exactly like close; nothing else happens on confirm.
        dismiss();
    }
}
