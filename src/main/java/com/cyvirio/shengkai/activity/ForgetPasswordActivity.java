/*
 * Resets a password with an SMS code. forget_getcode asks the server to send a code to the entered
 * phone and, once the server accepts, starts a 60-second countdown on the tapped button.
 * forget_submit checks the inputs, sends phone, code and new password, and closes the screen on
 * success. Both requests show the server's message as a toast.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.forget_phone)
    EditText forget_phone;
    @BindView(R.id.forget_code)
    EditText forget_code;
    @BindView(R.id.forget_password)
    EditText forget_password;
    @BindView(R.id.forget_password2)
    EditText forget_password2;


    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.forget_submit)
    public void forget_submit() {
        String str_phone = MyUtils.getEditText(forget_phone);
        String str_pass = MyUtils.getEditText(forget_password);
        String str_pass2 = MyUtils.getEditText(forget_password2);
        String str_code = MyUtils.getEditText(forget_code);
        // The check covers phone, password and code. The confirmation field is compared only by
        // the equality test below.
        if (MyUtils.checkEmpty(str_phone, str_pass, str_code)) {
            MyUtils.toast("输入信息不能为空！");
            return;
        }
        // Differing passwords stop the method before any request is made.
        if (!str_pass.equals(str_pass2)) {
            MyUtils.toast("两次输入的密码不一致！");
            return;
        }
        RetrofitUtils.getHttpService(LoginApi.class)
                .forgetPass(str_phone, str_code, str_pass)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        ForgetPasswordActivity.this.finish();
                    }
                });
    }

    @OnClick(R.id.forget_getcode)
    public void forget_getcode(View getcode) {
        String str_phone = MyUtils.getEditText(forget_phone);
        if (MyUtils.checkEmpty(str_phone)) {
            MyUtils.toast("手机号码不能为空！");
            return;
        }
        RetrofitUtils.getHttpService(LoginApi.class)
                .sendSms2(str_phone)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button enabled.
                        ForgetPasswordActivity.this.countdown((TextView) getcode);
                    }
                });
    }


    private void countdown(TextView tv) {
        // interval emits 0, 1, 2, … starting at once. take(61) keeps 0 through 60, and map turns
        // them into 60 down to 0. The label therefore reads "60 秒后重新获取" immediately and "0 秒后重新获取"
        // about 60 seconds later. Completion then re-enables the button and restores "获取验证码". The
        // button is disabled when the subscription starts, and observeOn keeps every text change
        // on the main thread.
        Disposable subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> tv.setEnabled(false))
                .doOnComplete(() -> {
                    tv.setEnabled(true);
                    tv.setText("获取验证码");
                })
                .subscribe(aLong -> {
                    tv.setText(String.valueOf(aLong) + " 秒后重新获取");
                });
        // The Disposable is handed to add so the activity holds the running countdown.
        add(subscribe);
    }
}
