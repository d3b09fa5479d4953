/*
 * Launch screen with no consent step. On creation it schedules MainActivity after one second and
 * fetches the server config, saving the result or only logging a failure. It reuses the splash
 * layout and shows a toast each time it is created.
 */
package com.cyvirio.shengkai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.utils.MyUtils;

/**
 * @Description :应用启动时显示的界面 类似欢迎界面
 */
public class SplashActivity2 extends BaseActivity {

    private static final String TAG = SplashActivity2.class.getSimpleName();
    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gotoMain();
        MyUtils.toast("sdfsdf");
    }

    private void gotoMain() {
        new Handler().postDelayed(() -> MainActivity.start(this),1000);

        RetrofitUtils.getHttpService(MyApi.class).getConfig()
                .subscribe(result -> result.info.save(), e -> Log.e(TAG, "getConfig: ", e));

    }
}
