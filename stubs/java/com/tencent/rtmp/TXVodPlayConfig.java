// Stand-in for com.tencent.rtmp.TXVodPlayConfig (Tencent LiteAV): the stand-in player downloads
// nothing, so the cache settings are taken and have no effect.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxItems) {
    }
}
