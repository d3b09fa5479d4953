package com.cyvirio.shengkai.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cyvirio.shengkai.MyApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat sends its answers to a login or a share to this screen, which hands them on and closes.
 * The static members send the requests; without the WeChat app sendReq returns false and no
 * answer ever comes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static WxLoginListener loginListener;

    /**
     * scene: 0 friend, 1 moments (WxShareDialog's values, the same as the SDK's scene constants).
     */
    public static void share(Context context, int scene, String title, String description, String webpageUrl) {
        send(new WXMediaMessage(new WXWebpageObject(webpageUrl)), scene, title, description);
    }

    public static void share(Context context, int scene, String title, String description, Bitmap bmp) {
        // WXImageObject compresses the bitmap at once, so the caller may recycle it after the call.
        send(new WXMediaMessage(new WXImageObject(bmp)), scene, title, description);
    }

    private static void send(WXMediaMessage msg, int scene, String title, String description) {
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        MyApp.getWxapi().sendReq(req);
    }

    /**
     * Asks WeChat for an auth code; listener gets it when WeChat answers with success.
     */
    public static void WxLogin(Context context, IWXAPI api, WxLoginListener listener) {
        loginListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getWxapi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApp.getWxapi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && loginListener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                loginListener.WxLogin(auth.state, auth.code);
            }
            // One answer per request; dropping the listener lets its screen go.
            loginListener = null;
        }
    }
}
