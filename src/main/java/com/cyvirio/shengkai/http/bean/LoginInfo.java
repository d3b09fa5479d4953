/*
 * Plain holder of id, status and token plus nickname, headimgurl, sing and phone; it has no logic.
 */
package com.cyvirio.shengkai.http.bean;

public class LoginInfo {
    public String id;
    public int status;
    public String token;

    public String nickname;
    public String headimgurl;
    public String sing;
    public String phone;
}
