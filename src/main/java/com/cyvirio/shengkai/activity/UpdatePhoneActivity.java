/*
 * Lets a logged-in user change the bound phone number. getCode asks the server to text a code to
 * the phone in the current login info, then counts down 60 seconds on the tapped button.
 * update_submit sends the typed number and code, and on success sends the user back to login. The
 * countdown subscription is passed to BaseActivity's add along with the activity's other work.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.MyApp;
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

public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.updatep_phone)
    EditText updatep_phone;
    @BindView(R.id.updatep_code)
    EditText updatep_code;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdatePhoneActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.updatep_submit)
    public void update_submit() {
        String phone = MyUtils.getEditText(updatep_phone);
        String code = MyUtils.getEditText(updatep_code);

        // Both fields must be filled; when checkEmpty reports an empty value, no request is sent.
        if (MyUtils.checkEmpty(phone,code)) {
            MyUtils.toast("输入信息不能为空！");
            return;
        }

        // Only onSuccess is overridden, so a failed request follows whatever path HttpDlgCallBack
        // defines and the screen stays as it is.
        RetrofitUtils.getHttpService(LoginApi.class)
                .editphone(phone,code)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this){
                    @Override
                    public void onSuccess(Result<Object[]> objectResult) {
                        MyUtils.toast(objectResult.message);
                        MyUtils.toast("请重新登录");

                        // After the server message and a re-login prompt, LoginActivity opens with
                        // true; this activity is not finished here.
                        LoginActivity.start(UpdatePhoneActivity.this, true);
                    }
                });
    }

    @OnClick(R.id.updatep_getcode)
    public void getCode(final View view) {
        // The code goes to the phone saved in the login info, not to the number typed into
        // updatep_phone.
        String phone = MyApp.getLoginInfo().phone;
        RetrofitUtils.getHttpService(LoginApi.class)
                .sendSms3(phone)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this){
                    @Override
                    public void onSuccess(Result<Object[]> objectResult) {
                        MyUtils.toast(objectResult.message);
                        // The countdown starts only after the SMS request succeeds; the cast
                        // expects the clicked view to be a TextView.
                        countdown((TextView) view);
                    }
                });
    }

    /**
     * interval emits 0, 1, 2… each second, take(61) stops after tick 60, and the map turns ticks
     * 0..60 into 60..0. The label therefore runs from "60 秒后重新获取" to "0 秒后重新获取", then completion
     * re-enables the button and restores its text. The button is disabled on subscribe, so it
     * can't be tapped again during the count.
     */
    private void countdown(TextView textView) {
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(s -> 60 - s)
                .doOnSubscribe(disposable -> textView.setEnabled(false))
                .doOnComplete(() -> {
                    textView.setEnabled(true);
                    textView.setText("获取验证码");
                })
                .subscribe(aLong -> textView.setText(aLong + " 秒后重新获取"))
        );
    }

}
