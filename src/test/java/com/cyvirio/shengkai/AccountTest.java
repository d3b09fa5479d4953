/*
 * Robolectric tests that drive the account screens by typing into fields and tapping buttons, then
 * check the toast shown, the screen started next, the login stored in MyApp, and the records held
 * by the stub server the HTTP services call. The static helpers open a screen, pop the next
 * started activity, type, tap, wait for a toast, read a user record or an SMS code out of the
 * server state, and log in straight through the API. Server state is only read while holding the
 * lock on StubServer.state().
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvirio.shengkai.activity.AboutUsActivity;
import com.cyvirio.shengkai.activity.EditInfoActivity;
import com.cyvirio.shengkai.activity.ForgetPasswordActivity;
import com.cyvirio.shengkai.activity.LoginActivity;
import com.cyvirio.shengkai.activity.MainActivity;
import com.cyvirio.shengkai.activity.RegisterActivity;
import com.cyvirio.shengkai.activity.SettingActivity;
import com.cyvirio.shengkai.activity.UpdatePasswordActivity;
import com.cyvirio.shengkai.activity.UpdatePhoneActivity;
import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.myview.LoadingDialog;
import com.cyvirio.shengkai.myview.MyFragmentTabHost;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.StubServer;

/** Log in, register, passwords, phone, settings, profile. */
public class AccountTest extends AppTest {

    /**
     * setup() takes the screen through create, start, resume and visible, so its views and
     * ButterKnife bindings exist before the test touches them.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen started; it must be of class cls. */
    static Intent next(Class<?> cls) {
        // Pops the queue of started activities, so each call uses up one entry; an earlier start
        // that was never popped is what a later call finds.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; the looper runs after it so that ButterKnife takes the next tap too. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        // Only the newest toast is compared; a matching toast that was followed by another one
        // will not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject user(String id) {
        synchronized (StubServer.state()) {
            return StubServer.state().byId("users", id);
        }
    }

    /** Taps the screen's "get code" button and gives the code the server texted to phone. */
    static String sendCode(Activity a, int getcode, String phone) {
        click(a, getcode);
        waitFor(() -> !a.findViewById(getcode).isEnabled());
        synchronized (StubServer.state()) {
            // Gives null when the server holds no code for that phone.
            return StubServer.state().codes.get(phone);
        }
    }

    static int loginCode(String phone, String password) {
        // Only the response code is returned: the tests below expect 200 when phone and password
        // match and 400 when they do not.
        return await(RetrofitUtils.getHttpService(LoginApi.class).login(phone, password, 1)).code;
    }

    @Test
    public void logInWithPasswordOrSmsCode() {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.login_phone, "13800000001");
        type(a, R.id.login_password, "123456");
        click(a, R.id.login_submit);
        // A successful password login closes the login screen after the login has been stored.
        waitFor(a::isFinishing);
        assertEquals("1", MyApp.getLoginInfo().id);
        // every later call carries the login
        assertEquals("学员小明", await(RetrofitUtils.getHttpService(MyApi.class).getUserInfo()).info.nickname);

        // Clearing the stored login lets a fresh login screen test the SMS code path.
        MyApp.setLoginInfo(null);
        a = open(LoginActivity.class, null);
        // login_mode switches to SMS code login, which hides the password field.
        click(a, R.id.login_mode);
        assertEquals(View.GONE, a.findViewById(R.id.login_password).getVisibility());
        type(a, R.id.login_phone, "13800000002");
        type(a, R.id.login_code, sendCode(a, R.id.login_getcode, "13800000002"));
        click(a, R.id.login_submit);
        waitFor(() -> MyApp.getLoginInfo() != null);
        assertEquals("2", MyApp.getLoginInfo().id);
    }

    /** No WeChat app here: WeChat's answer is handed to WXEntryActivity as the SDK would. */
    @Test
    public void weChatBindThenLogIn() {
        // Binding needs a login first. The settings tap sends the WeChat auth request, which sets
        // the listener that onResp later hands the code to.
        login("13800000001");
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.setting_bindwx);
        // errCode is left at its default, the SDK's success value, so onResp passes the code on.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // The activity is built but never created, so handleIntent and finish do not run; only
        // onResp is exercised.
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        waitToast("绑定成功");
        // The stub server keeps the code it received as the user's openid.
        assertEquals("wx-code-1", user("1").get("openid").getAsString());

        MyApp.setLoginInfo(null);
        LoginActivity a = open(LoginActivity.class, null);
        // onResp dropped the listener after its first answer, so this tap sets a new one; the same
        // code then logs in as the bound user.
        click(a, R.id.login_wx);
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        waitFor(() -> MyApp.getLoginInfo() != null);
        assertEquals("1", MyApp.getLoginInfo().id);
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_register);
        // Robolectric records the start but does not launch it, so the recorded intent is used to
        // open the screen.
        RegisterActivity a = open(RegisterActivity.class, next(RegisterActivity.class));
        type(a, R.id.reg_phone, "13900000009");
        type(a, R.id.reg_password, "abc123");
        String code = sendCode(a, R.id.reg_getcode, "13900000009");
        // Waits until the countdown text shows, so the timer has started before the code is typed.
        waitFor(() -> ((TextView) a.findViewById(R.id.reg_getcode)).getText().toString().endsWith("秒后重新获取"));
        type(a, R.id.reg_code, code);
        click(a, R.id.regist_submit);
        waitFor(() -> a.findViewById(R.id.reg_success).getVisibility() == View.VISIBLE);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registration is proved by logging in with the new phone and password through the API.
        assertEquals(200, loginCode("13900000009", "abc123"));
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_forget);
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, next(ForgetPasswordActivity.class));
        type(a, R.id.forget_phone, "13800000001");
        type(a, R.id.forget_code, sendCode(a, R.id.forget_getcode, "13800000001"));
        type(a, R.id.forget_password, "newpass");
        type(a, R.id.forget_password2, "newpass");
        click(a, R.id.forget_submit);
        waitFor(a::isFinishing);
        // The old password is now refused and the new one accepted.
        assertEquals(400, loginCode("13800000001", "123456"));
        assertEquals(200, loginCode("13800000001", "newpass"));
    }

    @Test
    public void changePasswordThenLogInAgain() {
        login("13800000001");
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.setting_updatepass);
        UpdatePasswordActivity a = open(UpdatePasswordActivity.class, next(UpdatePasswordActivity.class));
        type(a, R.id.update_password, "123456");
        type(a, R.id.update_newpass, "654321");
        type(a, R.id.update_newpass2, "654321");
        click(a, R.id.update_submit);
        waitToast("请重新登录");
        // The password change clears the stored login and starts the login screen; that same
        // intent is reused to log in again.
        Intent intent = next(LoginActivity.class);
        assertNull(MyApp.getLoginInfo());

        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_submit);
        waitFor(() -> MyApp.getLoginInfo() != null);
        assertEquals(400, loginCode("13800000001", "123456"));
    }

    @Test
    public void changePhoneWithSmsCode() {
        login("13800000001");
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.setting_phone);
        UpdatePhoneActivity a = open(UpdatePhoneActivity.class, next(UpdatePhoneActivity.class));
        // the code goes to the current phone
        type(a, R.id.updatep_code, sendCode(a, R.id.updatep_getcode, "13800000001"));
        type(a, R.id.updatep_phone, "13911112222");
        click(a, R.id.updatep_submit);
        waitToast("请重新登录");
        next(LoginActivity.class);
        assertNull(MyApp.getLoginInfo());
        // The server record carries the new phone, and logging in with it works with the old
        // password.
        assertEquals("13911112222", user("1").get("phone").getAsString());
        assertEquals(200, loginCode("13911112222", "123456"));
    }

    @Test
    public void settingsPagesCacheUpdateAboutAndLogout() {
        login("13800000001");
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.setting_yhxy);
        // Agreement and privacy pages open in the in-app browser, with the address in the
        // GO_TO_URL extra.
        assertTrue(next(BrowserActivity.class).getStringExtra("GO_TO_URL").endsWith("yonghu.html"));
        click(s, R.id.setting_yszc);
        assertTrue(next(BrowserActivity.class).getStringExtra("GO_TO_URL").endsWith("yinsi.html"));
        click(s, R.id.setting_clearcache);
        // Read straight after the tap, without waiting, so the toast appears on the tap itself.
        assertEquals("清理缓存完成", ShadowToast.getTextOfLatestToast());

        click(s, R.id.checkupdate);
        // With the seeded config the app is already current and only shows a toast.
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        synchronized (StubServer.state()) {
            StubServer.state().obj("config").addProperty("version_code", 99);
        }
        // the splash screen keeps the config
        await(RetrofitUtils.getHttpService(MyApi.class).getConfig()).info.save();
        // The update check only sees the raised version_code after the fetched config has been
        // saved, as the splash screen would.
        click(s, R.id.checkupdate);
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A newer version opens the page in an outside app through ACTION_VIEW instead of showing
        // a toast.
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertTrue(update.getDataString().endsWith("media/kefu.html"));

        click(s, R.id.setting_about);
        AboutUsActivity about = open(AboutUsActivity.class, next(AboutUsActivity.class));
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().startsWith("版本号："));

        click(s, R.id.setting_logout);
        next(LoginActivity.class);
        assertNull(MyApp.getLoginInfo());
        // After logout the server answers 701, the code for no login at all.
        assertEquals(701, await(RetrofitUtils.getHttpService(MyApi.class).getUserInfo()).code);
    }

    /**
     * Saved before the profile has loaded (logged out, it never does), the form goes out and the
     * login opens; once the screen is gone, no loading dialog holds on to it.
     */
    @Test
    public void saveBeforeTheProfileHasLoaded() throws Exception {
        // Kept as a controller so the screen can be paused, stopped and destroyed later.
        ActivityController<EditInfoActivity> screen = Robolectric.buildActivity(EditInfoActivity.class, new Intent()).setup();
        EditInfoActivity a = screen.get();
        click(a, R.id.info_save);
        // Waits for the request to end, which the dialog closing marks.
        waitFor(() -> !a.loadingDialog.isShowing());
        next(LoginActivity.class);
        screen.pause().stop().destroy();
        // Every static field of LoadingDialog is checked; none may still point at the destroyed
        // screen or its dialog, since a static reference would keep both in memory.
        for (Field f : LoadingDialog.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                assertFalse(f.getName(), f.get(null) == a || f.get(null) == a.loadingDialog);
            }
        }
    }

    @Test
    public void editProfileAndAvatarShownOnTheMeTab() throws Exception {
        login("13800000001");
        MainActivity main = open(MainActivity.class, null);
        ((MyFragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Runs the pending tab switch so the Me page is shown and starts loading the profile.
        shadowOf(Looper.getMainLooper()).idle();
        TextView nick = main.findViewById(R.id.me_nick);
        waitFor(() -> "学员小明".equals(nick.getText().toString()));
        // Drops the screens started so far, so next() finds the one the avatar tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main, R.id.me_head_img);
        Intent editIntent = next(EditInfoActivity.class);

        EditInfoActivity a = open(EditInfoActivity.class, editIntent);
        waitFor(() -> "每天进步一点".equals(((TextView) a.findViewById(R.id.info_signature)).getText().toString()));
        type(a, R.id.info_nick, "小明同学");
        type(a, R.id.info_signature, "天天向上");
        ((RadioButton) ((RadioGroup) a.findViewById(R.id.info_sex)).getChildAt(2)).setChecked(true);
        type(a, R.id.info_edu, "硕士");
        type(a, R.id.info_industry, "教育");
        type(a, R.id.info_work, "讲师");

        click(a, R.id.info_head);
        // The picker's intent is kept so the result can be delivered to that same request.
        Intent picker = shadowOf(a).getNextStartedActivity();
        // the picker hands back its copy of the picked image when asked to (Android Q and later)
        File img = File.createTempFile("avatar", ".jpg");
        // A real image file, so the upload has bytes to send.
        Files.copy(new File(StubServer.DIR, "media/img.png").toPath(), img.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setAndroidQToPath(PictureSelectionConfig.getInstance().isAndroidQTransform ? img.getPath() : null);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        View head = a.findViewById(R.id.info_head);
        // The head view's tag holds the path the server gave the uploaded file.
        waitFor(() -> String.valueOf(head.getTag()).contains("/uploads/"));

        click(a, R.id.info_save);
        waitToast("修改成功");
        // Moves the clock on 800 ms so the delayed finish after the success toast gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(a.isFinishing());
        JsonObject u = user("1");
        assertEquals("小明同学", u.get("nickname").getAsString());
        // Checking the third radio button is saved as sex 2.
        assertEquals(2, u.get("sex").getAsInt());
        assertEquals("讲师", u.get("profession").getAsString());
        assertTrue(u.get("headimgurl").getAsString().startsWith("uploads/"));

        // Passes the edit screen's result back to the main screen, which then shows the new
        // nickname and signature.
        shadowOf(main).receiveResult(editIntent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(() -> "小明同学".equals(nick.getText().toString()));
        assertEquals("天天向上", ((TextView) main.findViewById(R.id.me_sign)).getText().toString());
    }

    /** An empty field or differing passwords show a message and send nothing. */
    @Test
    public void emptyFieldsSendNothing() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone, "13800000001");
        click(login, R.id.login_submit);
        // Read right after the tap: the empty check fails before any request is made.
        assertEquals("输入信息不能为空！", ShadowToast.getTextOfLatestToast());

        RegisterActivity reg = open(RegisterActivity.class, null);
        click(reg, R.id.reg_getcode);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, null);
        type(forget, R.id.forget_phone, "13800000001");
        type(forget, R.id.forget_code, "123");
        type(forget, R.id.forget_password, "a1");
        type(forget, R.id.forget_password2, "a2");
        click(forget, R.id.forget_submit);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        synchronized (StubServer.state()) {
            // No token and no SMS code exist on the server, so none of the three screens sent a
            // request.
            assertTrue(StubServer.state().tokens.isEmpty());
            assertTrue(StubServer.state().codes.isEmpty());
        }
        assertNull(MyApp.getLoginInfo());
        // The forgotten-password form left the stored password as it was.
        assertEquals("123456", user("1").get("password").getAsString());
    }

    /** The server refuses a wrong password or SMS code and a taken phone; its message is shown. */
    @Test
    public void wrongPasswordOrCodeIsRefused() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "000000");
        click(login, R.id.login_submit);
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(MyApp.getLoginInfo());

        click(login, R.id.login_mode);
        String code = sendCode(login, R.id.login_getcode, "13800000001");
        // Picks a code that differs from the one sent, whatever that was.
        type(login, R.id.login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_submit);
        waitToast("验证码错误");
        assertNull(MyApp.getLoginInfo());

        RegisterActivity reg = open(RegisterActivity.class, null);
        type(reg, R.id.reg_phone, "13800000002");
        type(reg, R.id.reg_password, "x");
        type(reg, R.id.reg_code, sendCode(reg, R.id.reg_getcode, "13800000002"));
        click(reg, R.id.regist_submit);
        waitToast("该手机号已注册");
        // A refused registration leaves the success panel hidden.
        assertEquals(View.GONE, reg.findViewById(R.id.reg_success).getVisibility());
    }

    /** A stale login (700) drops the stored one and opens login over a cleared task; none (701) opens it plainly. */
    @Test
    public void staleOrMissingLoginOpensLogin() {
        login("13800000001");
        loginCode("13800000001", "123456"); // a login elsewhere makes this one stale
        open(EditInfoActivity.class, null);
        // The stale answer (700) clears the stored login and then starts the login screen with
        // FLAG_ACTIVITY_CLEAR_TASK.
        waitFor(() -> MyApp.getLoginInfo() == null);
        Intent stale = next(LoginActivity.class);
        assertTrue((stale.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Now logged out, the same screen gets 701 instead.
        open(EditInfoActivity.class, null);
        // peek does not remove the started intent, so next() can still read it below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(0, next(LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
