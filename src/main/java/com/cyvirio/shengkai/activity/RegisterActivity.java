/*
 * Runs registration: the user types a phone number, a password and an SMS code. The code button
 * requests an SMS for the phone number. On success it locks itself and counts down from 60 seconds
 * before it can be used again. Submit checks that all three fields are filled, sends the
 * registration request, and on success hides the keyboard and shows a success view. The layout
 * comes from getLayout, and the countdown subscription is handed to the base activity's add.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.reg_phone)
    EditText reg_phone;
    @BindView(R.id.reg_password)
    EditText reg_password;
    @BindView(R.id.reg_code)
    EditText reg_code;
    @BindView(R.id.reg_success)
    View reg_success;

    /**
     * Convenience launcher; it adds no extras, so the screen always opens empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing of its own; everything is deferred to the base class.
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.goto_login)
    public void goto_login() {
        // Opens the login screen with true as its second argument.
        LoginActivity.start(this, true);
    }

    /**
     * view is the clicked code button, passed on by the binding. It must be a TextView because
     * countdown casts it.
     */
    @OnClick(R.id.reg_getcode)
    public void getCode(View view) {
        // 获取手机号码
        String phone = MyUtils.getEditText(reg_phone);

        // 判断手机号码是否为空。
        if (MyUtils.checkEmpty(phone)) {
            // Only emptiness is checked here; the number's format is left to the server.
            MyUtils.toast("手机号码不能为空！");
            return;
        }

        // 发送验证码，
        RetrofitUtils.getHttpService(LoginApi.class)
                .sendSms(phone)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        // The countdown starts only after the server reports success, so a failed
                        // request leaves the button enabled for another try.
                        countdown((TextView) view);
                    }
                });
    }

    private void countdown(TextView textView) {
        // interval emits 0, 1, 2 and so on, every second, starting at once. take(61) keeps 0
        // through 60, and map turns them into 60 down to 0, so the text counts down for about a
        // minute before completion restores the button.
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                // 从 60 倒数到 0
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> {
                    // The button is disabled as soon as the countdown subscribes, so it cannot
                    // request another SMS while the count is running.
                    textView.setEnabled(false);
                })
                .doOnComplete(()->{
                    textView.setEnabled(true);
                    // On completion, after 0 has been shown, the button is enabled again and gets
                    // its original label back.
                    textView.setText("获取验证码");
                })
                .subscribe(aLong -> {
                    // Example: tick 3 maps to 57, so the text reads "57 秒后重新获取".
                    textView.setText(String.valueOf(aLong) + " 秒后重新获取");
                }));
    }


    @OnClick(R.id.regist_submit)
    public void regist_submit() {
        // 1. 获取手机号码。
        String phone = MyUtils.getEditText(reg_phone);
        String password = MyUtils.getEditText(reg_password);
        String code = MyUtils.getEditText(reg_code);

        // 2. 判断是否为空。
        if (MyUtils.checkEmpty(phone, password, code)) {
            MyUtils.toast("输入信息不能为空！");
            return;
        }

        // 3. 发送网络注册。
        RetrofitUtils.getHttpService(LoginApi.class)
                .regist(phone, code, password)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        registed();
                    }
                });
    }

    private void registed() {
        // The keyboard is hidden before the success view is shown, so it does not cover the view.
        showKeyboard(false);
        reg_success.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }
}
