// Stand-in for com.tencent.rtmp.TXLivePlayConfig (Tencent LiteAV): the stand-in player buffers
// nothing, so the cache-time settings are taken and have no effect.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean auto) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }
}
