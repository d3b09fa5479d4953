/*
 * Plain holder of a user's full record: account fields, profile text, location, counters, time
 * values as longs, and a token with its expiretime. Every field is public with no checks, and
 * several numeric-looking values such as cash, total and create_time are kept as strings.
 */
package com.cyvirio.shengkai.http.bean;

public class UserInfo {
    public String id;
    public String phone;
    public String password;
    public String qrcode;
    public String nickname;
    public String headimgurl;
    public String openid;
    public int sex;
    public String city;
    public String province;
    public String district;
    public String voids;
    public String birth;
    public String profession;
    public String education;
    public String trade;
    public String introduce;
    public String cash;
    public String allcash;
    public int status;
    public int follow_num;
    public int fans_num;
    public String code;
    public String total;
    public String create_time;
    public int ifxin;
    public int ifxufei;
    public long study_time;
    public long v1_time;
    public long v2_time;
    public String token;
    public long expiretime; // token expiry
    public String name;
    public String last_login_time;
    public int audition_num;
}
