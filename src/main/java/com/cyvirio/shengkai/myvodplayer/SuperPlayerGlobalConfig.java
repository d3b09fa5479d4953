package com.cyvirio.shengkai.myvodplayer;

import com.tencent.rtmp.TXLiveConstants;

/**
 * Process-wide player settings read when a TXVodPlayer or TXLivePlayer is set up.
 */
public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig instance = new SuperPlayerGlobalConfig();

    // Most files kept in the on-demand player's cache.
    public int maxCacheItem = 5;
    // 0 fills the view (cropping), 1 fits the picture inside it.
    public int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    public boolean enableHWAcceleration = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return instance;
    }
}
