// Part of the stand-in for the app's backend (see StubServer): the endpoints of the app's
// http/LoginApi (all but AccessToken, which is WeChat's own host): logins, SMS codes (kept per
// phone and logged, no gateway), registration, passwords, phone, WeChat binding, token check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.State.pick;
import static server.State.str;
import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Password and code logins look the user up by phone and then go through login(), which returns
 * the profile with a token from State.newToken and a sing value built from the user id. Codes are
 * stored and checked with sendCode and useCode under a phone number. Changing the password,
 * resetting it or changing the phone removes the user's entry from st.tokens.
 */
public class LoginEndpoints {
    public static void register(StubServer s) {
        s.route("index/login/login", r -> {
            JsonObject u = r.st.find("users", "phone", r.s("phone"));
            if (u == null) return fail(400, "该手机号未注册");
            if (!str(u, "password").equals(r.s("password"))) return fail(400, "密码错误");
            return ok("登录成功", login(r.st, u));
        });
        s.route("index/login/login_code", r -> {
            JsonObject u = r.st.find("users", "phone", r.s("phone"));
            if (u == null) return fail(400, "该手机号未注册");
            if (!r.st.useCode(r.s("phone"), r.s("code"))) return fail(400, "验证码错误");
            return ok("登录成功", login(r.st, u));
        });
        StubServer.Handler sms = r -> {
            if (r.s("phone").isEmpty()) return fail(400, "请输入手机号");
            r.st.sendCode(r.s("phone"));
            return ok("验证码已发送", new JsonArray());
        };
        s.route("index/login/sendsms", sms);
        s.route("index/login/sendsms2", sms);
        s.route("index/login/sendsms3", sms);
        s.route("index/login/regin", r -> {
            if (r.st.find("users", "phone", r.s("phone")) != null) return fail(400, "该手机号已注册");
            if (!r.st.useCode(r.s("phone"), r.s("code"))) return fail(400, "验证码错误");
            JsonObject u = new JsonObject();
            u.addProperty("phone", r.s("phone"));
            u.addProperty("password", r.s("password"));
            u.addProperty("nickname", "用户" + r.s("phone").substring(Math.max(0, r.s("phone").length() - 4)));
            u.addProperty("headimgurl", "media/img.png");
            u.addProperty("cash", "0.00");
            u.addProperty("create_time", String.valueOf(State.now()));
            r.st.add("users", u);
            return ok("注册成功", new JsonArray());
        });
        s.route("index/user/editPass", r -> {
            JsonObject u = r.user();
            if (!str(u, "password").equals(r.s("password"))) return fail(400, "原密码错误");
            u.addProperty("password", r.s("newpass"));
            r.st.tokens.remove(str(u, "id"));
            return ok("密码修改成功，请重新登录", new JsonArray());
        });
        s.route("index/user/forgetPass", r -> {
            JsonObject u = r.st.find("users", "phone", r.s("phone"));
            if (u == null) return fail(400, "该手机号未注册");
            if (!r.st.useCode(r.s("phone"), r.s("code"))) return fail(400, "验证码错误");
            u.addProperty("password", r.s("password"));
            r.st.tokens.remove(str(u, "id"));
            return ok("密码重置成功", new JsonArray());
        });
        // No WeChat here to turn the app's auth code into an openid: the code stands for the openid.
        s.route("index/login/wxlogin", r -> {
            JsonObject u = r.s("openid").isEmpty() ? null : r.st.find("users", "openid", r.s("openid"));
            if (u == null) return fail(400, "该微信未绑定账号");
            return ok("登录成功", login(r.st, u));
        });
        s.route("index/login/bindwx", r -> {
            JsonObject u = r.user();
            JsonObject other = r.s("openId").isEmpty() ? null : r.st.find("users", "openid", r.s("openId"));
            if (other != null && other != u) return fail(400, "该微信已绑定其他账号");
            u.addProperty("openid", r.s("openId"));
            return ok("绑定成功", null);
        });
        s.route("index/login/checkt", r -> {
            r.user();
            return ok("登录有效", null);
        });
        s.route("index/user/editphone", r -> {
            JsonObject u = r.user();
            if (r.st.find("users", "phone", r.s("nphone")) != null) return fail(400, "该手机号已注册");
            // the code was sent to the current phone (UpdatePhoneActivity sends it to LoginInfo.phone)
            if (!r.st.useCode(str(u, "phone"), r.s("code"))) return fail(400, "验证码错误");
            u.addProperty("phone", r.s("nphone"));
            r.st.tokens.remove(str(u, "id"));
            return ok("手机号修改成功", new JsonArray());
        });
    }

    /** A new login for u (LoginInfo); older tokens of u become stale. */
    static JsonObject login(State st, JsonObject u) {
        JsonObject out = pick(u, "id", "nickname", "headimgurl", "phone");
        out.addProperty("status", 1);
        out.addProperty("token", st.newToken(u));
        out.addProperty("sing", "usersig-" + str(u, "id"));
        return out;
    }
}
