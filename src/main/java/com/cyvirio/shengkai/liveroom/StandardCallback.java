/*
 * Reports the result of an operation as an integer code plus a message.
 */
package com.cyvirio.shengkai.liveroom;

public interface StandardCallback {
    public void onComplete(int code, String msg);
}
