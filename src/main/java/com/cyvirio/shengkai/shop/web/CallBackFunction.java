package com.cyvirio.shengkai.shop.web;

/**
 * Hands a handler's answer back to the page's JavaScript callback.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
