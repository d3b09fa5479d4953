/*
 * Callback MyPlayer runs when the SDK reports the current item prepared.
 */
package com.cyvirio.shengkai.myplayer;

public interface MyPreparedListener {
    void OnPrepared();
}
