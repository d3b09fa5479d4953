/*
 * Logs a user in by phone and password, by phone and SMS code, or through WeChat authorisation,
 * and stores the resulting LoginInfo through MyApp.setLoginInfo. click() handles every bound
 * button. The codeMode flag it toggles decides both which input is visible and which API call
 * login() makes. Every login route ends in the shared LoginCallBack, which stores the login, opens
 * MainActivity when this screen is the task's root, and finishes. getCode() asks for an SMS and
 * starts the button countdown only after the server confirms it was sent.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 登录: with phone and password, phone and SMS code, or WeChat. The login is stored in MyApp.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.login_password)
    EditText login_password;
    @BindView(R.id.login_code)
    EditText login_code;
    @BindView(R.id.login_code_view)
    View login_code_view;
    @BindView(R.id.login_mode)
    TextView login_mode;

    /**
     * true while logging in with an SMS code instead of the password.
     */
    private boolean codeMode;

    /**
     * clear: forced login (logout, stale token): the stored login is dropped and the screens
     * behind are closed. Callers pass the application context too, so this starts a new task.
     */
    public static void start(Context context, boolean clear) {
        // The stored login is dropped before the activity is even started, so MyApp holds no login
        // from this point on.
        if (clear) {
            MyApp.setLoginInfo(null);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // For example, start(ctx, true) gives NEW_TASK|CLEAR_TASK and wipes every screen in the
        // task, while start(ctx, false) gives NEW_TASK alone and leaves the existing screens
        // beneath.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (clear ? Intent.FLAG_ACTIVITY_CLEAR_TASK : 0));
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    @OnClick({R.id.login_mode, R.id.login_getcode, R.id.login_submit, R.id.login_wx, R.id.login_register, R.id.login_forget})
    public void click(View view) {
        // One handler serves all six buttons; the binding forwards each of their clicks here and
        // the switch picks by view id.
        switch (view.getId()) {
            case R.id.login_mode:
                // One flip updates visibility and label together, so the label always offers the
                // other mode: after the first tap, codeMode is true, the password field is gone,
                // the code row shows and the label offers password login.
                codeMode = !codeMode;
                login_password.setVisibility(codeMode ? View.GONE : View.VISIBLE);
                login_code_view.setVisibility(codeMode ? View.VISIBLE : View.GONE);
                login_mode.setText(codeMode ? "密码登录" : "验证码登录");
                break;
            case R.id.login_getcode:
                // The clicked view is the get-code button itself, passed on so the countdown can
                // disable and relabel it.
                getCode((TextView) view);
                break;
            case R.id.login_submit:
                login();
                break;
            case R.id.login_wx:
                // The callback receives the WeChat authorisation code. That code, the platform
                // string "android" and this app's versionCode go to the WxLogin endpoint, and the
                // reply goes to the same LoginCallBack as the other routes.
                WXEntryActivity.WxLogin(this, MyApp.getWxapi(), (key, code) ->
                        RetrofitUtils.getHttpService(LoginApi.class)
                                .WxLogin(code, "android", versionCode())
                                .subscribe(new LoginCallBack()));
                break;
            case R.id.login_register:
                RegisterActivity.start(this);
                break;
            case R.id.login_forget:
                ForgetPasswordActivity.start(this);
                break;
        }
    }

    private void login() {
        String phone = MyUtils.getEditText(login_phone);
        String password = MyUtils.getEditText(login_password);
        String code = MyUtils.getEditText(login_code);
        // Only the phone and the field of the current mode are passed to checkEmpty; the other
        // field is never checked.
        if (MyUtils.checkEmpty(phone, codeMode ? code : password)) {
            MyUtils.toast("输入信息不能为空！");
            return;
        }
        // Password login (login) also sends versionCode, while SMS login (login2) sends only the
        // phone and the code.
        LoginApi api = RetrofitUtils.getHttpService(LoginApi.class);
        (codeMode ? api.login2(phone, code) : api.login(phone, password, versionCode()))
                .subscribe(new LoginCallBack());
    }

    /**
     * The countdown starts only inside onSuccess, so a failed send leaves the button enabled for
     * another try.
     */
    private void getCode(TextView getcode) {
        String phone = MyUtils.getEditText(login_phone);
        if (MyUtils.checkEmpty(phone)) {
            MyUtils.toast("手机号码不能为空！");
            return;
        }
        RetrofitUtils.getHttpService(LoginApi.class)
                .sendSms(phone)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        countdown(getcode);
                    }
                });
    }

    /**
     * interval fires at once and then every second with 0, 1, 2, and so on. take(61) keeps ticks 0
     * to 60, and map turns them into 60 down to 0, so the label counts 60…0 over about a minute
     * before doOnComplete re-enables it. observeOn moves each tick to the main thread, as the view
     * calls require. The Disposable is handed to the base class's add().
     */
    private void countdown(TextView tv) {
        // 从 60 倒数到 0, then the button is usable again.
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> tv.setEnabled(false))
                .doOnComplete(() -> {
                    tv.setEnabled(true);
                    tv.setText("获取验证码");
                })
                .subscribe(aLong -> tv.setText(String.valueOf(aLong) + " 秒后重新获取")));
    }

    /**
     * Reads this package's own versionCode from PackageManager, and sends 0 if the lookup throws
     * NameNotFoundException.
     */
    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Stores the login; a forced login has no screen behind it, so it goes on to the main screen.
     */
    private class LoginCallBack extends HttpDlgCallBack<Result<LoginInfo>> {
        LoginCallBack() {
            super(LoginActivity.this);
        }

        @Override
        public void onSuccess(Result<LoginInfo> result) {
            // The login is stored before navigating, so the MainActivity started below already
            // finds it in MyApp.
            MyApp.setLoginInfo(result.info);
            MyUtils.toast(result.message);
            // After a forced start, CLEAR_TASK left nothing underneath, so this screen is the root
            // and MainActivity is opened. When it was opened on top of other screens, finishing
            // simply returns to them.
            if (isTaskRoot()) {
                MainActivity.start(LoginActivity.this);
            }
            // Runs in both cases, so the login screen never stays behind a successful login.
            finish();
        }
    }
}
