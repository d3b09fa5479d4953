package com.cyvirio.shengkai.wxapi;

/**
 * WeChat's sns/oauth2/access_token answer, as LoginApi.AccessToken reads it.
 */
public class WXAccessTokenInfo {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
