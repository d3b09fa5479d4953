/*
 * Callbacks that PayUtils broadcasts when a payment finishes: success, cancel or error.
 */
package com.cyvirio.shengkai.pay;

public interface PayResultListener {
    void onPaySuccess();

    void onPayCancel();

    void onPayError();
}
