package com.cyvirio.shengkai;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.utils.SpUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: holds the app context, the WeChat API and the login, which is kept in
 * SharedPreferences so it survives a restart.
 */
public class MyApp extends Application {
    private static final String TAG = MyApp.class.getSimpleName();
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String KEY_LOGIN = "login_info";

    private static Context context;
    private static IWXAPI wxapi;
    private static LoginInfo loginInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Calls subscribed without an error consumer must not end the app on a network error.
        RxJavaPlugins.setErrorHandler(e -> Log.e(TAG, "rx error: ", e));
        wxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
        loginInfo = new Gson().fromJson(SpUtil.getString(KEY_LOGIN), LoginInfo.class);
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getWxapi() {
        return wxapi;
    }

    /**
     * null when nobody is logged in.
     */
    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * Stores the login after a successful login; null logs out.
     */
    public static void setLoginInfo(LoginInfo info) {
        loginInfo = info;
        SpUtil.put(KEY_LOGIN, info == null ? null : new Gson().toJson(info));
    }
}
