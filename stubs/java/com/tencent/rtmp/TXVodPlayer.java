// Stand-in for com.tencent.rtmp.TXVodPlayer (Tencent LiteAV on-demand player; its native engine cannot
// run on this JVM). It decodes nothing and plays a silent clock instead:
// - every non-empty URL or file path counts as a media of DURATION_MS (20 s), whatever it holds;
// - startPlay reports PREPARED (2013) and, with auto-play, BEGIN (2004); while playing, PROGRESS (2005)
//   every second with position, duration and playable (= duration) in ms; at the end END (2006);
// - pause stops the clock silently, resume goes on and reports BEGIN again; seek moves the position.
// Events reach the listener through the main Looper, so under Robolectric they come as the looper runs.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int DURATION_MS = 20000;
    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private int startTimeMs;
    private boolean started;
    private boolean playing;
    private int positionMs;
    private long playingSince;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    // No picture is drawn: surface, view, config, render mode and decoder choice have no effect.
    public void setSurface(Surface surface) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setStartTime(float seconds) {
        startTimeMs = clamp(seconds);
    }

    public int startPlay(String url) {
        stopPlay(true);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        started = true;
        positionMs = startTimeMs;
        handler.post(() -> {
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            if (autoPlay) {
                resume();
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        positionMs = 0;
        return 0;
    }

    public void resume() {
        if (!started || playing || positionMs >= DURATION_MS) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        scheduleTick();
    }

    public void pause() {
        if (playing) {
            positionMs = position();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        if (started) {
            positionMs = clamp(seconds);
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    private int position() {
        if (!playing) {
            return positionMs;
        }
        return (int) Math.min(DURATION_MS, positionMs + SystemClock.uptimeMillis() - playingSince);
    }

    private static int clamp(float seconds) {
        return (int) Math.max(0, Math.min(DURATION_MS, seconds * 1000));
    }

    private void tick() {
        int position = position();
        Bundle progress = new Bundle();
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, position);
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, DURATION_MS);
        progress.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, DURATION_MS);
        if (position >= DURATION_MS) {
            positionMs = DURATION_MS;
            playing = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
            event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
            return;
        }
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
        scheduleTick();
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        if (playing) {
            handler.postDelayed(tick, Math.min(PROGRESS_INTERVAL_MS, DURATION_MS - position()));
        }
    }

    private void event(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
