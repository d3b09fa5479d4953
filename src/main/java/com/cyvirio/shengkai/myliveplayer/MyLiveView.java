/*
 * Plays a live stream inside a view: construction builds one TXLivePlayer and inflates a layout
 * with a video surface, a play button and a full-screen button. play() binds the player to the
 * surface and picks the stream type from the URL, and player events then set the button's selected
 * state and the render mode. Single taps and attaching to a window show the play button and
 * reschedule hideControllerViewRunnable 5 seconds later; each completed full-screen switch from
 * the base class is reported to the event listener as 1 for full and 2 for windowed.
 */
package com.cyvirio.shengkai.myliveplayer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.myplayer.BasePlayerView;
import com.cyvirio.shengkai.myvodplayer.HideControllerViewRunnable;
import com.cyvirio.shengkai.myvodplayer.IPlayControl;
import com.cyvirio.shengkai.myvodplayer.OnMyPlayerEventListener;
import com.cyvirio.shengkai.myvodplayer.SuperPlayerGlobalConfig;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MyLiveView extends BasePlayerView implements ITXLivePlayListener, IPlayControl {

    private static final String TAG = MyLiveView.class.getSimpleName();

    /**
     * Reached only after BasePlayerView completes a switch; the listener needs no null check
     * because setConfigChangeListener puts in a no-op.
     */
    @Override
    protected void onFull(boolean isFull) {
        player_live_full_screen.setSelected(isFull);
        onMyPlayerEventListener.OnEvent(isFull ? 1 : 2);
    }

    TXCloudVideoView my_live_video_view;
    private TXLivePlayer mLivePlayer;
    ImageButton player_live_full_screen;
    private ImageButton my_live_play_btn;
    GestureDetector gestureDetector;
    HideControllerViewRunnable hideControllerViewRunnable;
    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;

    public MyLiveView(Context context) {
        super(context);
        initView(context);
    }

    public MyLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The player is built before inflation, and the default no-op listener is set last, so every
     * constructor leaves the view ready for play() and onFull.
     */
    private void initView(Context context) {
        initLivePlayer(context);
        View root = inflate(context, R.layout.view_live_player, this);
        my_live_video_view = root.findViewById(R.id.my_live_video_view);
        my_live_play_btn = root.findViewById(R.id.my_live_play_btn);

        my_live_play_btn.setOnClickListener(v -> togglePlayState());

        player_live_full_screen = root.findViewById(R.id.player_live_full_screen);
        player_live_full_screen.setOnClickListener(v -> toggleFullScreen());

        hideControllerViewRunnable = new HideControllerViewRunnable(this);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                show();
                return true;
            }
        });

        setConfigChangeListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }

    /**
     * Returning true for every event keeps the whole gesture flowing to this view; the detector
     * acts only on a confirmed single tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void resume() {
        mLivePlayer.resume();
    }

    /**
     * A synthetic PLAY_EVT_PLAY_END goes through onPlayEvent to deselect the button; the null
     * bundle is not read on that path.
     */
    public void pause() {
        mLivePlayer.pause();
        onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, null);
    }

    /**
     * Surface and listener are rebound every time because stop() detaches both.
     */
    public void play(String url) {
        mLivePlayer.setPlayerView(my_live_video_view);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_270);
        mLivePlayer.startPlay(url, getPlayType(url));
    }

    public void stop() {
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.setPlayerView(null);
            mLivePlayer.stopPlay(false);
        }
    }

    /**
     * Decides from the player's own state, not the button; resume() does not touch the button,
     * which changes only through onPlayEvent.
     */
    private void togglePlayState() {
        if (mLivePlayer.isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    OnMyPlayerEventListener onMyPlayerEventListener;

    public void setConfigChangeListener(OnMyPlayerEventListener configChangeListener) {
        if (configChangeListener == null) {
            onMyPlayerEventListener = (event) -> {
            };
        } else {
            onMyPlayerEventListener = configChangeListener;
        }
    }

    /**
     * Builds the player once per view. Equal minimum and maximum auto cache times of 2.0 leave the
     * adjustable range at a single value; render mode and hardware decoding come from the shared
     * SuperPlayerGlobalConfig.
     */
    private void initLivePlayer(Context context) {
        if (mLivePlayer != null) {
            return;
        }
        mLivePlayer = new TXLivePlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(2.0f);
        mPlayConfig.setMinAutoAdjustCacheTime(2.0f);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.setRenderMode(prefs.renderMode);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(prefs.enableHWAcceleration);
    }

    /**
     * Removing before posting restarts the 5000 ms delay on each call instead of stacking pending
     * runs.
     */
    public void show() {
        my_live_play_btn.setVisibility(View.VISIBLE);
        if (hideControllerViewRunnable != null) {
            getHandler().removeCallbacks(hideControllerViewRunnable);
            getHandler().postDelayed(hideControllerViewRunnable, 5000);
        }
    }

    public void hide() {
        my_live_play_btn.setVisibility(View.GONE);
    }

    private void updatePlayState(boolean isPlaying) {
        my_live_play_btn.setSelected(isPlaying);
    }

    protected int getPlayType(String url) {
        if (url.startsWith("rtmp://")) {
            return TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((url.startsWith("http://") || url.startsWith("https://"))
                && url.contains(".flv")) {
            return TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            return 0;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                updatePlayState(true);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                updatePlayState(false);
                break;
            // Tall video fills the view: 720 wide by 1280 high gives 1.78 > 1.3, so
            // FULL_FILL_SCREEN; 1280 by 720 gives 0.56, so ADJUST_RESOLUTION. A zero or missing
            // size keeps the current mode.
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                int width = param.getInt(TXLiveConstants.EVT_PARAM1, 0);
                int height = param.getInt(TXLiveConstants.EVT_PARAM2, 0);
                if (width > 0 && height > 0) {
                    float ratio = (float) height / width;
                    if (ratio > 1.3f) {
                        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    } else {
                        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                    }
                }
                break;
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                break;
            default:
                Log.e(TAG, "onPlayEvent: " + event);
                break;
        }
        // Checked after the switch, so any negative code, whichever case handled it, stops
        // playback and deselects the button.
        if (event < 0) {
            mLivePlayer.stopPlay(true);
            updatePlayState(false);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }
}
