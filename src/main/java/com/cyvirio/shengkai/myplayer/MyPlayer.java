/*
 * Keeps one app-wide TXVodPlayer and the current PlayInfo playlist behind a lazily built
 * singleton. playItem bounds-checks an index, sends the item to registered listeners as event
 * 3224, starts playback and posts a trail record through CourseApi. Every SDK event is forwarded
 * to all listeners first. After that, progress sends a watch report about every 10 seconds, play
 * end reports the full length and moves on by PLAY_MODE, and prepared runs the seek that play()
 * arranged. The Handler made at construction needs a thread with a Looper.
 */
package com.cyvirio.shengkai.myplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.myvodplayer.SuperPlayerGlobalConfig;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.io.File;
import java.util.ArrayList;

public class MyPlayer implements ITXVodPlayListener, IPlayerControl {
    private static final String TAG = MyPlayer.class.getSimpleName();


    /**
     * volatile so the double-checked get() never hands out a partly built instance.
     */
    private static volatile MyPlayer mInstance = null;

    private TXVodPlayer player;
    private PlayInfo mPlayInfo;
    private ArrayList<ITXVodPlayListener> listeners;

    public static final int PLAY_EVENT_CURRENT_PLAY_INFO = 3224;

    public static final String PLAY_CURRENT_INFO = "PLAY_CURRENT_INFO";
    public static final String PLAY_INFO_NOTES_TYPE = "PLAY_INFO_NOTES_TYPE";

    private MyPlayer() {
        Context context = MyApp.getContext();
        player = new TXVodPlayer(context);
        player.setSurface(new SurfaceView(context).getHolder().getSurface());
        listeners = new ArrayList<>();
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        File sdcardDir = context.getExternalFilesDir(null);
        if (sdcardDir != null) {
            mPlayConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
        }
        mPlayConfig.setMaxCacheItems(prefs.maxCacheItem);
        player.setConfig(mPlayConfig);
        player.setRenderMode(prefs.renderMode);
        player.setVodListener(this);
        player.enableHardwareDecode(prefs.enableHWAcceleration);

        // A no-op listener lets onPlayEvent call OnPrepared without a null check.
        setPreparedListener(null);
    }

    public static IPlayerControl get() {
        if (mInstance == null) {
            synchronized (MyPlayer.class) {
                if (mInstance == null) {
                    mInstance = new MyPlayer();
                }
            }
        }
        return mInstance;
    }

    /**
     * mInstance becomes null so the next get() builds a fresh player with an empty listener list.
     */
    @Override
    public void destroy() {
        // A pending sleep timer would pause the player that is released here.
        handler.removeCallbacksAndMessages(null);
        player.setVodListener(null);
        player.stopPlay(false);
        this.player = null;
        mInstance = null;
    }

    /**
     * Duplicates are not checked, so a listener added twice gets each event twice; updateNow
     * resends event 3224 to every registered listener, not only the new one.
     */
    public void register(ITXVodPlayListener listener, boolean updateNow) {
        listeners.add(listener);
        if (updateNow) {
            notifyCurrentItemInfo();
        }
    }

    public void unregister(ITXVodPlayListener listener) {
        listeners.remove(listener);
    }

    private void notifyEvent(TXVodPlayer player, int event, Bundle param) {
        for (ITXVodPlayListener listener : listeners) {
            listener.onPlayEvent(player, event, param);
        }
    }

    /**
     * info and its list must be non-null; an empty list is stored without starting playback, and a
     * startPlay outside the list is dropped by playItem's bounds check.
     */
    @Override
    public void addPlayInfo(PlayInfo info) {
        mPlayInfo = info;
        if (!mPlayInfo.list.isEmpty()) {
            playItem(info.startPlay);
        }
        if (PlayerView.get() != null) {
            PlayerView.get().show(true);
        }
    }

    /**
     * Stepping past the end does nothing: with 3 items and current 2, next() asks for 3, which
     * playItem rejects.
     */
    @Override
    public void next() {
        playItem(current + 1);
    }

    public void replay() {
        playItem(current);
    }

    @Override
    public void prev() {
        playItem(current - 1);
    }

    @Override
    public int getCurrentPlay() {
        return current;
    }


    private int current = -1;


    /**
     * Listeners learn of the new item before playback starts; the settrail result is ignored and a
     * failure is only logged.
     */
    @Override
    public void playItem(int current) {
        if (mPlayInfo != null) {
            if (current >= 0 && current < mPlayInfo.list.size()) {
                this.current = current;
                PlayListItem item = mPlayInfo.list.get(current);
                notifyCurrentItemInfo(item);
                play(item, true);
                CourseApi service = RetrofitUtils.getHttpService(CourseApi.class);
                service.settrail(item.id, item.title, mPlayInfo.notesType)
                        .subscribe(result -> { }, e -> Log.e(TAG, "settrail: ", e));
            }
        }
    }

    /**
     * Goes through onPlayEvent, which forwards to every listener with a null player; the bundle
     * carries the item and the list's notesType.
     */
    void notifyCurrentItemInfo(PlayListItem item) {
        Bundle bundle = new Bundle();
        Log.e(TAG, "notifyCurrentItemInfo: " + item.img);
        bundle.putParcelable(PLAY_CURRENT_INFO, item);
        bundle.putInt(PLAY_INFO_NOTES_TYPE, mPlayInfo.notesType);
        onPlayEvent(null, PLAY_EVENT_CURRENT_PLAY_INFO, bundle);
    }

    private void notifyCurrentItemInfo() {
        if (mPlayInfo != null && current >= 0 && current < mPlayInfo.list.size()) {
            PlayListItem item = mPlayInfo.list.get(current);
            notifyCurrentItemInfo(item);
        }
    }

    private volatile MyPreparedListener preparedListener;
    // 0 plays the next item when one ends, 1 replays the current item
    public static int PLAY_MODE = 0;
    public static final int PLAY_EVENT_PAUSE = 3222;

    @Override
    public void onPlayEvent(TXVodPlayer player, int i, Bundle bundle) {
        notifyEvent(player, i, bundle);
        // Example: with beginTime 100 s, a progress event at 110 s gives 10, so a playing player
        // reports its position and beginTime moves to 110; while paused nothing is sent.
        if (i == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            int playable = bundle.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            long time = getCurrentSecond();
            if (time - beginTime >= 10) {
                if (isPlaying()) {
                    report(progress);
                    beginTime = time;
                }
            }

        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // -1 makes report send the item's full length instead of a position.
            report(-1);

            // A PLAY_MODE other than 0 or 1 stops after the current item; with mode 0 on the last
            // item next() is rejected, so playback ends there.
            if (PLAY_MODE == 0) {
                next();
            } else if (PLAY_MODE == 1) {
                replay();
            }

        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            beginTime = getCurrentSecond();
        } else if (i == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            preparedListener.OnPrepared();
        }
    }

    private long getCurrentSecond() {
        return System.currentTimeMillis() / 1000;
    }

    long beginTime = System.currentTimeMillis();

    /**
     * time is in milliseconds, truncated to seconds: 65432 sends 65; -1 marks the end of an item
     * and sends item.length.
     */
    private void report(int time) {
        if (mPlayInfo != null) {
            if (current >= 0 && current < mPlayInfo.list.size()) {
                PlayListItem item = mPlayInfo.list.get(current);
                int watchTime = time / 1000;
                if (time == -1) {
                    watchTime = item.length;
                }
                CourseApi service = RetrofitUtils.getHttpService(CourseApi.class);
                service.report(mPlayInfo.notesType, item.id, watchTime)
                        .subscribe(result -> { }, e -> Log.e(TAG, "report: ", e));
            }
        }
    }

    /**
     * Start time is reset to 0 and any resume point is applied by seeking once prepared. The seek
     * is kept only when startTime is at least 8 and at least 8 remain: length 600 with startTime
     * 300 seeks, while 5 or 595 play from 0.
     */
    private void play(PlayListItem item, boolean autoPlay) {
        if (item == null) {
            return;
        }
        player.setStartTime(0);
        player.setAutoPlay(autoPlay);
        if (item.startTime >= 8 && (item.length - item.startTime >= 8)) {
            setPreparedListener(() -> {
                player.seek(item.startTime);
                Log.e(TAG, "startplay: player.seek(startTime)");
            });
        } else {
            setPreparedListener(null);
        }
        player.startPlay(item.url);
    }

    public void resume() {
        player.resume();
    }

    /**
     * Event 3222 is sent only when a playing player is actually paused; resume sends no matching
     * event.
     */
    public void pause() {
        if (isPlaying()) {
            player.pause();
            onPlayEvent(null, PLAY_EVENT_PAUSE, new Bundle());
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPlayClick() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public PlayInfo getPlayInfo() {
        return mPlayInfo;
    }

    Runnable stopRunnable;
    Handler handler = new Handler();

    /**
     * Each call cancels the earlier timer, so only the latest countdown pauses playback; stop(30)
     * pauses after 1,800,000 ms.
     */
    @Override
    public void stop(int minute) {
        if (stopRunnable != null) {
            handler.removeCallbacks(stopRunnable);
        }
        stopRunnable = () -> pause();
        handler.postDelayed(stopRunnable, minute * 60 * 1000);
    }

    @Override
    public void onSeek(float value) {
        player.seek(value);
    }

    /**
     * play() replaces this for every item, so a seek arranged for one item never fires for the
     * next.
     */
    public void setPreparedListener(MyPreparedListener preparedListener) {
        if (preparedListener == null) {
            this.preparedListener = () -> {
            };
        } else {
            this.preparedListener = preparedListener;
        }
    }
}
