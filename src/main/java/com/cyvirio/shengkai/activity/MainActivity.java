package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.fragment.BuyFragment;
import com.cyvirio.shengkai.fragment.HomeFragment;
import com.cyvirio.shengkai.fragment.MeFragment;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.FirstLoginBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myview.MyFragmentTabHost;

/**
 * The main screen: the home, bought and personal tabs. Results of screens the tabs open go back to
 * the tab itself (the fragment manager routes them), so nothing here overrides onActivityResult.
 */
public class MainActivity extends BaseFloatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The splash screens stay open, so the main screen starts a cleared task without them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyFragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator("首页"), HomeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("buy").setIndicator("已购"), BuyFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("me").setIndicator("我的"), MeFragment.class, null);

        //首次启动弹窗
        RetrofitUtils.getHttpService(UserApi.class).first()
                .subscribe(new HttpCallBack2<Result<FirstLoginBean>>(this) {
                    @Override
                    public void onSuccess(Result<FirstLoginBean> result) {
                        // No coupon means there is nothing to show.
                        if (result.info != null && result.info.coupon != null) {
                            new RedPacketDialog(MainActivity.this, result.info.coupon).show();
                        }
                    }
                });
    }
}
