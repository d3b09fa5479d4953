package com.cyvirio.shengkai.myvodplayer;

/**
 * Receives control-bar requests from MyVideoView.
 */
public interface OnMyPlayerEventListener {

    /**
     *
     * @param eventType 1 全屏，2 半屏，3 播放
     */
    void OnEvent(int eventType);
}
