/*
 * Video-on-demand player view that wraps a TXVodPlayer, renders into the TXCloudVideoView from its
 * inflated layout, and drives its own control bar. Player events arrive in onPlayEvent, which
 * updates the time labels, seek bar and play button, and forwards the prepared event to the
 * MyPreparedListener. A tap reveals the control bar, and a posted HideControllerViewRunnable hides
 * it again after five seconds. Until play() is called, the play button does not pause or resume;
 * it only reports event 3 to the OnMyPlayerEventListener.
 */
package com.cyvirio.shengkai.myvodplayer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.myplayer.BasePlayerView;
import com.cyvirio.shengkai.myplayer.MyPreparedListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

public class MyVideoView extends BasePlayerView implements ITXVodPlayListener, IPlayControl,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = MyVideoView.class.getSimpleName();

    // 自定义控制布局
    View player_vod_control_view;
    // 视频播放区域
    TXCloudVideoView my_vod_video_view;
    TextView player_vod_current_time;
    TextView player_vod_total_time;
    SeekBar player_vod_seekbar;
    ImageButton player_vod_full_screen;
    private ImageButton my_vod_play_btn;

    private TXVodPlayer mVodPlayer;
    /**
     * show() reuses this one instance, so it can remove the pending post and repost it to restart
     * the hide timer.
     */
    HideControllerViewRunnable hideControllerViewRunnable;
    GestureDetector gestureDetector;
    /**
     * True while the user drags the seek bar and for half a second after release. Progress events
     * are ignored during that time so they don't move the thumb under the finger.
     */
    private boolean isSeeking;
    /**
     * Starts at 0 and becomes 1 in play(); togglePlayState() uses it to tell whether there is
     * playback to pause or resume.
     */
    private int status = 0;
    OnMyPlayerEventListener onMyPlayerEventListener;
    /**
     * Written by setPreparedListener and read by onPlayEvent; it is never null after construction
     * because initView installs a no-op.
     */
    private volatile MyPreparedListener preparedListener;


    public MyVideoView(Context context) {
        super(context);
        initView(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Keeps the full-screen button's selected state in step with the mode. The listener needs no
     * null check because setConfigChangeListener never stores null.
     */
    @Override
    protected void onFull(boolean isFullScreen) {
        player_vod_full_screen.setSelected(isFullScreen);
        // 1 全屏，2 半屏
        onMyPlayerEventListener.OnEvent(isFullScreen ? 1 : 2);
    }

    /**
     * The int cast drops any fraction, so 12.8 becomes 12; the result is 0 before the player
     * exists.
     */
    public int getCurrentTime() {
        if (mVodPlayer != null) {
            return (int) mVodPlayer.getCurrentPlaybackTime();
        }
        return 0;
    }

    /**
     * Creates the player before inflating, then binds views and click handlers. The two closing
     * calls with null install no-op listeners, so later callbacks need no null checks.
     */
    private void initView(Context context) {
        initVodPlayer(context);
        View rootView = inflate(context, R.layout.view_vod_player, this);
        my_vod_video_view = rootView.findViewById(R.id.my_vod_video_view);

        player_vod_control_view = rootView.findViewById(R.id.player_vod_control_view);
        player_vod_current_time = rootView.findViewById(R.id.player_vod_current_time);
        player_vod_total_time = rootView.findViewById(R.id.player_vod_total_time);
        my_vod_play_btn = rootView.findViewById(R.id.my_vod_play_btn);
        my_vod_play_btn.setOnClickListener(v -> togglePlayState());
        player_vod_seekbar = findViewById(R.id.player_vod_seekbar);
        player_vod_full_screen = rootView.findViewById(R.id.player_vod_full_screen);
        player_vod_full_screen.setOnClickListener(v -> toggleFullScreen());
        player_vod_seekbar.setOnSeekBarChangeListener(this);

        hideControllerViewRunnable = new HideControllerViewRunnable(this);
        // Only a confirmed single tap shows the controls, so the first tap of a double tap does
        // not trigger them.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                show();
                return true;
            }
        });

        this.setConfigChangeListener(null);
        this.setPreparedListener(null);
    }

    /**
     * A null argument installs a no-op, so onPlayEvent can call OnPrepared unconditionally.
     */
    public void setPreparedListener(MyPreparedListener preparedListener) {
        if (preparedListener == null) {
            this.preparedListener = () -> {
            };
        } else {
            this.preparedListener = preparedListener;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }


    /**
     * Always returns true so this view keeps receiving the whole touch sequence, which the
     * detector needs in order to recognize a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void resume(){
        mVodPlayer.resume();
    }
    /**
     * Feeds an end event through onPlayEvent so the play button is deselected the same way as when
     * playback finishes. The null player and bundle are not read for this event.
     */
    public void pause(){
        mVodPlayer.pause();
        onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_END, null);
    }

    public TXVodPlayer getPlayer() {
        return mVodPlayer;
    }


    /**
     * Before the first play() the tap is reported as event 3 so the host can start playback. After
     * that, the tap flips between pause and resume based on the player's current state.
     */
    private void togglePlayState() {
        if (status == 0) {
            // 尚未开始播放，通知外部去播放
            onMyPlayerEventListener.OnEvent(3);
            return;
        }
        if (mVodPlayer.isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * Stores a no-op for null so onFull and togglePlayState can call OnEvent without checks.
     */
    public void setConfigChangeListener(OnMyPlayerEventListener onMyPlayerEventListener) {
        if (onMyPlayerEventListener == null) {
            this.onMyPlayerEventListener = event -> {
            };
        } else {
            this.onMyPlayerEventListener = onMyPlayerEventListener;
        }

    }


    /**
     * The guard keeps an existing player. The cache folder is set only when the app's external
     * files directory is available; otherwise the config keeps its default.
     */
    private void initVodPlayer(Context context) {
        if (mVodPlayer != null) {
            return;
        }
        mVodPlayer = new TXVodPlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        TXVodPlayConfig config = new TXVodPlayConfig();
        File sdcardDir = context.getExternalFilesDir(null);
        if (sdcardDir != null) {
            config.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
        }
        config.setMaxCacheItems(prefs.maxCacheItem);
        mVodPlayer.setConfig(config);
        mVodPlayer.setRenderMode(prefs.renderMode);
        mVodPlayer.setVodListener(this);
        mVodPlayer.enableHardwareDecode(prefs.enableHWAcceleration);
    }

    /**
     * Re-registers the listener on every call because stop() clears it. Setting status to 1 makes
     * the play button pause and resume instead of asking the host to play.
     */
    @Override
    public void play(String path) {
        mVodPlayer.setPlayerView(my_vod_video_view);
        mVodPlayer.setStartTime(0);
        mVodPlayer.setAutoPlay(true);
        mVodPlayer.setVodListener(this);
        mVodPlayer.startPlay(path);
        status = 1;
    }

    /**
     * Detaches the listener before stopping so later player events no longer update the controls.
     */
    @Override
    public void stop() {
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(false);
        }
    }

    /**
     * Cancels any pending hide before reposting, so each call restarts a full five-second
     * countdown instead of stacking timers.
     */
    @Override
    public void show() {
        player_vod_control_view.setVisibility(View.VISIBLE);
        if (hideControllerViewRunnable != null) {
            getHandler().removeCallbacks(hideControllerViewRunnable);
            getHandler().postDelayed(hideControllerViewRunnable, 5000);
        }
    }

    @Override
    public void hide() {
        player_vod_control_view.setVisibility(View.GONE);
    }

    /**
     * Dispatches on event type. Negative codes are checked separately after the chain: they stop
     * playback and deselect the play button.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {

        if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            preparedListener.OnPrepared();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            updatePlayState(true);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (isSeeking)
                return;
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            // Millisecond values become whole seconds, so 125400 ms gives 125, which TCTimeUtil
            // shows as 02:05; the seek bar also counts in seconds.
            int progressSec = progress / 1000;
            int playableSec = playable / 1000;
            int durationSec = duration / 1000;
            updateVideoProgress(progressSec, playableSec, durationSec);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            updatePlayState(false);
        }
        // 负数事件为播放错误，停止播放
        if (event < 0) {
            mVodPlayer.stopPlay(true);
            updatePlayState(false);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Sets the maximum before the progress so that a position beyond the old maximum is not
     * clamped.
     */
    private void updateVideoProgress(int current, int playable, int duration) {
        player_vod_current_time.setText(TCTimeUtil.formattedTime(current));
        player_vod_total_time.setText(TCTimeUtil.formattedTime(duration));
        player_vod_seekbar.setMax(duration);
        player_vod_seekbar.setProgress(current);
        player_vod_seekbar.setSecondaryProgress(playable);
    }

    private void updatePlayState(boolean isPlay) {
        my_vod_play_btn.setSelected(isPlay);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * 滑动停止时，seek到指定的位置
     *
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar counts in seconds, so the thumb position is passed to seek unchanged.
        mVodPlayer.seek(seekBar.getProgress());
        // Clears the flag half a second later, after the seek has taken effect, so progress
        // reported before it cannot move the thumb back.
        this.postDelayed(() -> isSeeking = false, 500);
    }
}
