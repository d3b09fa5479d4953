package com.cyvirio.shengkai.wxapi;

import com.cyvirio.shengkai.pay.PayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat sends the result of a payment started by PayUtils.toWXPay here; it goes on to
 * PayUtils' listeners.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX)
            return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PayUtils.onPaySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            PayUtils.onPayCancel();
        } else {
            PayUtils.onPayError();
        }
    }
}
