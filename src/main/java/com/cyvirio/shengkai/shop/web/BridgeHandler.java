package com.cyvirio.shengkai.shop.web;

/**
 * Answers a page's call of one handler name; the answer goes back through the function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
