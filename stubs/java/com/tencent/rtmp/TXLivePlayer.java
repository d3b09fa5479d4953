// Stand-in for com.tencent.rtmp.TXLivePlayer (Tencent LiteAV live player; its native engine cannot run
// on this JVM). It pulls no stream: startPlay with a non-empty URL reports BEGIN (2004) through the
// main Looper, and so does resume after a pause. A live stream has no duration, so there is no
// progress and no end; stopPlay ends it.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean started;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    // No picture is drawn: view, config, render mode, rotation and decoder choice have no effect.
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public int startPlay(String url, int playType) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        started = true;
        handler.post(this::resume);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (started && !playing) {
            playing = true;
            if (listener != null) {
                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
