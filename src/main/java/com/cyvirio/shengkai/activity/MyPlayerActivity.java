/*
 * Plays one video full screen from a URL passed in the starting intent. onCreate reads the title
 * and URL extras and puts the video view into full screen. After 800 ms it raises event 3 itself,
 * which starts playback, or shows an error toast when the URL is empty. This activity is the
 * view's event listener, and pause and stop follow the activity's lifecycle.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.myvodplayer.MyVideoView;
import com.cyvirio.shengkai.myvodplayer.OnMyPlayerEventListener;
import com.cyvirio.shengkai.utils.MyUtils;

public class MyPlayerActivity extends BaseActivity implements OnMyPlayerEventListener {
    private static final String TAG = MyPlayerActivity.class.getSimpleName();
    private static final String TITLE = "TITLE";
    private static final String PLAY_URL = "PLAY_URL";
    private MyVideoView myVideoView;
    String vod_url;
    String title;
    private final Handler handler = new Handler();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_player;
    }

    public static void start(Context context, String title, String vod_url) {
        Intent intent = new Intent(context, MyPlayerActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(PLAY_URL, vod_url);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myVideoView != null) myVideoView.pause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, so a long video is not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        title = getIntent().getStringExtra(TITLE);
        vod_url = getIntent().getStringExtra(PLAY_URL);
        myVideoView = findViewById(R.id.my_videoview);
        myVideoView.setConfigChangeListener(this);
        myVideoView.toggleFullScreen();
        // Playback starts from this delayed event rather than directly; onDestroy removes it if
        // the screen closes first.
        handler.postDelayed(() -> OnEvent(3), 800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A start still pending must not play on the stopped view.
        handler.removeCallbacksAndMessages(null);
        myVideoView.stop();
    }

    @Override
    public void OnEvent(int eventType) {
        switch (eventType) {
            // Events 1 and 2 are accepted but do nothing.
            case 1:
                break;
            case 2:
                break;
            case 3:
                // A null or empty URL shows the error toast instead of calling play.
                if (!TextUtils.isEmpty(vod_url)) {
                    myVideoView.play(vod_url);
                } else {
                    MyUtils.toast("视频信息不正确！");
                }
                break;
        }
    }
}
