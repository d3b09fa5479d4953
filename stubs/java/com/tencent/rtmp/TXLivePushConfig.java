// Stand-in for com.tencent.rtmp.TXLivePushConfig (Tencent LiteAV): only the camera side is used by the
// stand-in pusher (a front camera has no torch); the encoder and pause-picture settings have no effect.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    boolean frontCamera = true;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setVideoEncodeGop(int seconds) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseFlag(int flag) {
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
    }
}
