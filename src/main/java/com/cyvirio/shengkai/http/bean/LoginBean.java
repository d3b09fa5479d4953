/*
 * Holds login fields with package access and no accessors, so only classes in this package can
 * read them directly.
 */
package com.cyvirio.shengkai.http.bean;

public class LoginBean {
        String code;
        String phone;
        String password;
        String nickname;
        String headimgurl;
        String openid;
        String qrcode;
        String create_time;

}
