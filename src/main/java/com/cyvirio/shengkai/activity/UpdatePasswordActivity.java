/*
 * Password change screen. It reads the old password and the new one typed twice, checks them on
 * the device, then sends the old and new passwords to the server. On success it shows the server's
 * message, asks the user to log in again, and opens the login screen.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

/**
 * @Description :修改密码界面
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.update_password)
    EditText update_password;
    @BindView(R.id.update_newpass)
    EditText update_newpass;
    @BindView(R.id.update_newpass2)
    EditText update_newpass2;
    public static void start(Context context){
        context.startActivity(new Intent(context,UpdatePasswordActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Checks run in order: an empty old or new password stops first, then a mismatch between the
     * two new entries. newpass2 is only checked by that comparison, so old 'a', new 'b' and repeat
     * '' gives the mismatch message.
     */
    @OnClick({R.id.update_submit})
    public void update_submit() {
        String oldpass = MyUtils.getEditText(update_password);

        String newpass = MyUtils.getEditText(update_newpass);

        String newpass2 = MyUtils.getEditText(update_newpass2);

        if(MyUtils.checkEmpty(oldpass,newpass)) {
            MyUtils.toast("输入信息不能为空！");
            return;
        }

        if(!newpass.equals(newpass2)) {
            MyUtils.toast("两次输入的密码不一致！");
            return;
        }

        // Only oldpass and newpass are sent; the repeated entry stays on the device.
        RetrofitUtils.getHttpService(LoginApi.class)
                .editPass(oldpass,newpass)
                .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {

                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        MyUtils.toast("请重新登录");
                        // LoginActivity is started with true, as on the settings logout row, and
                        // this screen is not finished here.
                        LoginActivity.start(UpdatePasswordActivity.this,true);
                    }
                });

    }
}
