package com.cyvirio.shengkai.shop.web;

/**
 * Takes calls of handler names nobody registered: answers the page with an empty string.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }
}
