// Stand-in for com.tencent.rtmp.TXLivePusher (Tencent LiteAV pusher; its constructor reaches native
// audio code that cannot run on this JVM). It captures and sends nothing: startPusher with an rtmp://
// URL reports PUSH_EVT_PUSH_BEGIN (1002) to the listener through the main Looper; any other URL is
// refused with -1. The camera state is kept only as far as the torch and zoom answers need it.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;

    public interface OnBGMNotify {
    }

    public TXLivePusher(Context context) {
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onPushEvent(PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public boolean setZoom(int value) {
        return preview != null;
    }

    public boolean turnOnFlashLight(boolean enable) {
        return preview != null && !config.frontCamera;
    }

    // Nothing is captured or encoded: these settings have no effect.
    public void setRenderRotation(int rotation) {
    }

    public void setMute(boolean mute) {
    }

    public void setBGMNofify(OnBGMNotify notify) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public boolean setBeautyFilter(int style, int beauty, int whiteness, int ruddiness) {
        return true;
    }
}
