/*
 * Controls playlist playback: loading a PlayInfo, moving between items by index, pausing, seeking,
 * a delayed stop set in minutes, and registering listeners for player events.
 */
package com.cyvirio.shengkai.myplayer;

import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.tencent.rtmp.ITXVodPlayListener;

public interface IPlayerControl {
    void playItem(int current);

    void pause();

    int getCurrentPlay();

    void addPlayInfo(PlayInfo info);

    void prev();

    void next();

    boolean isPlaying();

    void register(ITXVodPlayListener listener, boolean updateNow);

    void unregister(ITXVodPlayListener listener);

    void onPlayClick();

    PlayInfo getPlayInfo();

    void stop(int minute);

    void onSeek(float value);

    void destroy();
}
