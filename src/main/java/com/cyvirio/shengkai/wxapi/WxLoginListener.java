package com.cyvirio.shengkai.wxapi;

/**
 * Gets the answer of a WeChat login request: key is the request's state, code the auth code.
 */
public interface WxLoginListener {
    void WxLogin(String key, String code);
}
