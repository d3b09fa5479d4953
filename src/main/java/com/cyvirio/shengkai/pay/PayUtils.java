/*
 * Starts payments through two SDKs and fans the outcome out to registered PayResultListeners.
 * toWXPay builds a PayReq from server-supplied fields and only reports whether the request was
 * sent. toAliPay runs the blocking payV2 call on a new thread and posts the result map to
 * mHandler, which maps its status to success, cancel or error. The listener list is static, so
 * every caller shares it regardless of instance.
 */
package com.cyvirio.shengkai.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.cyvirio.shengkai.MyApp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Map;

public class PayUtils {

    private static String TAG = PayUtils.class.getSimpleName();
    private static PayUtils instance;
    static final int SDK_PAY_FLAG = 1001;
    /**
     * Keeps registration order and ignores duplicates; each broadcast calls the listeners in that
     * order.
     */
    private static final ArrayList<PayResultListener> resultList = new ArrayList<>();


    private PayUtils() {

    }

    /**
     * Created lazily on the first call. mHandler is built at the same time and bound to that
     * thread's Looper, so the first call must come from a thread that has one, such as the main
     * thread.
     */
    public static PayUtils getInstance() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    public static void addListener(PayResultListener listener) {
        if (!resultList.contains(listener)) {
            resultList.add(listener);
        }
    }

    public static void removeListener(PayResultListener listener) {
        if (resultList.contains(listener)) {
            resultList.remove(listener);
        }
    }

    public static void onPaySuccess() {
        for (PayResultListener listener : resultList) {
            listener.onPaySuccess();
        }
    }

    public static void onPayCancel() {
        for (PayResultListener listener : resultList) {
            listener.onPayCancel();
        }
    }

    public static void onPayError() {
        for (PayResultListener listener : resultList) {
            listener.onPayError();
        }
    }

    /**
     * Returns the result of sendReq, which says whether the request was handed off, not whether
     * the payment succeeded.
     */
    public boolean toWXPay(WxPayInfoBean wxPayInfo) {
        PayReq request = new PayReq();
        request.appId = wxPayInfo.appid;
        request.partnerId = wxPayInfo.partnerid;
        request.prepayId = wxPayInfo.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayInfo.noncestr;
        request.timeStamp = wxPayInfo.timestamp;
        request.sign = wxPayInfo.sign;
        return MyApp.getWxapi().sendReq(request);
    }

    /**
     * payV2 blocks until the payment screen returns, so it runs on its own thread; the result map
     * goes back to mHandler's thread for dispatch.
     */
    public void toAliPay(final Activity activity, final String aliPayInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(aliPayInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                Log.i(TAG, "aliresult--->" + result);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor, so it delivers messages on the Looper of the thread
     * that constructed PayUtils.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only 9000 counts as success and 6001 as cancel. Any other status, including
                    // null, is reported as an error.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayUtils.onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        PayUtils.onPayCancel();
                    }else{
                        PayUtils.onPayError();
                    }
                    break;
                }
            }
        }

    };

    public static class WxPayInfoBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }

    /**
     * Carries both payment forms; getWxPayInfo returns this object itself because it already holds
     * the WeChat fields.
     */
    public static class CommonPayInfoBean extends WxPayInfoBean {
        public String alipay;

        public WxPayInfoBean getWxPayInfo() {
            return this;
        }

        public String getAliPayInfo() {
            return alipay;
        }
    }

    public static class AliPayInfoBean {
        public String aliString;
    }


}
