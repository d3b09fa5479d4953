/*
 * Settings screen that turns a tap on one of its rows into one action. The actions are opening the
 * password or phone screens, binding a WeChat account, showing the account-deletion notice,
 * clearing the image cache, checking for an update, opening the agreement or privacy page in the
 * in-app browser, opening the about page, or returning to login. The ButterKnife binding class
 * attaches a listener to each listed id, and that listener calls click with the tapped view.
 * bindWx does nothing unless MyApp holds login info.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.ConfigBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.utils.GlideCacheUtil;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;
import com.cyvirio.shengkai.wxapi.WxLoginListener;

/**
 * @Description : 设置界面
 */
public class SettingActivity extends BaseActivity {

    private static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * Plain launcher with no extras, so this screen needs no input state.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,SettingActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Every id in this list must exist in the layout, because the binding looks each one up as
     * required. A new row needs its id both here and as a case in the switch.
     */
    @Override
    @OnClick({R.id.setting_updatepass, R.id.setting_phone, R.id.setting_bindwx, R.id.setting_del,
            R.id.setting_clearcache, R.id.checkupdate, R.id.setting_yhxy, R.id.setting_yszc, R.id.setting_about,R.id.setting_logout})
    public void click(View view) {


        switch (view.getId()) {
            case R.id.setting_updatepass:
                UpdatePasswordActivity.start(this);

                break;
            case R.id.setting_phone:
                UpdatePhoneActivity.start(this);

                break;
            case R.id.setting_bindwx:
                bindWx();

                break;
            case R.id.setting_del:
                delAccount();

                break;
            case R.id.setting_clearcache:
                clearCache();

                break;
            case R.id.checkupdate:
                checkUpdate();
                break;
            case R.id.setting_yhxy:
                // The agreement and privacy rows open fixed pages in BrowserActivity. The splash
                // dialog links the same two pages, so an address change has to be made in both
                // classes.
                BrowserActivity.webpage(this,"http://app.sample-host.example/yonghu.html");
                break;
            case R.id.setting_yszc:
                BrowserActivity.webpage(this,"http://app.sample-host.example/yinsi.html");
                break;
            case R.id.setting_about:
                AboutUsActivity.start(this);
                break;
            case R.id.setting_logout:
                LoginActivity.start(this,true);
                break;

        }

    }

    /**
     * Builds a ConfigBean, runs init() on it and asks checkUpdate(). Only a false result shows the
     * up-to-date toast, so any update prompt has to come from checkUpdate itself.
     */
    private void checkUpdate() {
        ConfigBean config = new ConfigBean();
        if(!config.init().checkUpdate()) {
            MyUtils.toast("当前已经是最新版本");
        }
    }

    /**
     * Clears Glide's image cache through the utility singleton, then shows the confirmation toast
     * as soon as that call returns.
     */
    private void clearCache() {
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        MyUtils.toast("清理缓存完成");
    }

    /**
     * The Handler is created on the UI thread, so after 800 ms the notice toast and the switch to
     * the login screen both run there.
     */
    private void delAccount() {
        new Handler().postDelayed(() -> {
            MyUtils.toast("注销申请已提交，一个月内不再登录此账号，系统将清空此账号的所有信息！");
            LoginActivity.start(this,true);
        },800);
    }

    /**
     * Returns silently when no user is logged in. Otherwise it starts WeChat authorization with
     * the app's shared API object. The listener receives a code, posts it through bindWx, and on
     * success toasts the server's message. HttpDlgCallBack takes this activity as its context.
     */
    private void bindWx() {
        if(MyApp.getLoginInfo() == null) {
            return;
        }
        WXEntryActivity.WxLogin(this,MyApp.getWxapi(), new WxLoginListener() {
            @Override
            public void WxLogin(String key, String code) {
                //绑定微信
                RetrofitUtils.getHttpService(LoginApi.class).bindWx(code)
                        .subscribe(new HttpDlgCallBack<Result<Object>>(SettingActivity.this) {
                            @Override
                            public void onSuccess(Result<Object> result) {
                                MyUtils.toast(result.message);
                            }
                        });
            }
        });

    }

}
