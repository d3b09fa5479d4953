/*
 * A draggable floating mini-player bar that shows the current item's title, thumbnail, progress
 * text and a play/pause button. As a TXVodPlayer listener, it turns SDK events and MyPlayer's own
 * event codes arriving in onPlayEvent into UI updates, and it forwards button clicks to MyPlayer.
 * One shared instance is created by get(Activity), placed into an activity's content FrameLayout
 * with attach, and taken out with detach or remove. A drag moves the view with the finger, and on
 * release MoveAnimator slides it to the nearer horizontal edge. Those position calculations read
 * mScreenWidth and mScreenHeight, which updateSize must have refreshed first.
 */
package com.cyvirio.shengkai.myplayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.AudioPlayerActivity;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.myplayer.utils.SystemUtils;
import com.cyvirio.shengkai.utils.MyUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.lang.ref.WeakReference;

public class PlayerView extends FrameLayout implements ITXVodPlayListener {
    private static final String TAG = PlayerView.class.getSimpleName();
    //动画持续时长 ms
    private static final int MOVE_ANIM_DURATION = 400;
    //贴边间距 px
    public static final int MARGIN_EDGE = 13;
    /**
     * Weak, so this field alone does not keep the container reachable; null means attach has not
     * stored one.
     */
    private WeakReference<FrameLayout> mContainer;
    /**
     * Together with the next three fields, this is captured on ACTION_DOWN: the view position and
     * the raw finger position. moveTo adds the finger's displacement since then to the view
     * position.
     */
    private float mOriginalX;
    private float mOriginalY;
    private float mOriginalRawX;
    private float mOriginalRawY;
    /**
     * Holds screen width minus this view's width, the largest X at which the view still fits;
     * moveToEdge uses it as the right-hand target.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    /**
     * Upper limit for dragging: moveTo never lets Y go above this.
     */
    private int mStatusBarHeight;
    /**
     * Side found by the last isNearestLeft() call, reused by onConfigurationChanged to snap back
     * to the same side.
     */
    private boolean isNearestLeft = true;

    @BindView(R.id.playerview_play_btn)
    public ImageButton playerview_play_btn;
    @BindView(R.id.playerview_thumb)
    public ImageView playerview_thumb;
    @BindView(R.id.playerview_title)
    public TextView playerview_title;
    @BindView(R.id.playerview_sub_title)
    public TextView playerview_sub_title;
    @BindView(R.id.playerview_seekbar)
    public SeekBar playerview_seekbar;
    @BindView(R.id.pv)
    public View pv;


    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * updateSize runs here before layout, when getWidth() is 0, so mScreenWidth starts as the full
     * screen width until the next ACTION_DOWN refreshes it.
     */
    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_float_player, this);

        mMoveAnimator = new MoveAnimator();
        mStatusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        updateSize();

        bindViews();
    }

    public void init0() {

    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 7dp at density 1.5
     * gives 10.5 + 0.5 = 11.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the shared view only on the first call, hidden and with bottom-anchored params. Later
     * calls return that same view whatever activity is passed, until remove() clears it.
     */
    public static PlayerView get(@NonNull Activity activity) {
        if (instance == null) {
            instance = new PlayerView(activity);
            instance.setLayoutParams(instance.getLParams());
            instance.setVisibility(GONE);
            if (instance.getParent() != null) {
                ((ViewGroup) instance.getParent()).removeView(instance);
            }
        }
        return instance;
    }

    /**
     * Returns null before get(Activity) has run or after remove().
     */
    public static PlayerView get() {
        return instance;
    }

    /**
     * Throws before touching the view tree when called off the main thread. It detaches only if
     * the view is attached to a window, and then clears the shared instance so the next
     * get(Activity) builds a new view.
     */
    public void remove() throws IllegalAccessException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalAccessException("必须在主线程中调用此方法");
        }

        if (ViewCompat.isAttachedToWindow(this)) {
            if (getContainer() != null) {
                getContainer().removeView(this);
            }
        }
        instance = null;
    }

    /**
     * Full-width bar pinned to the bottom of the parent FrameLayout, 60dp above the bottom with
     * 8dp side insets.
     */
    private FrameLayout.LayoutParams getLParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        lp.bottomMargin = dp2px(getContext(), 60);
        lp.leftMargin = dp2px(getContext(), 8);
        lp.rightMargin = dp2px(getContext(), 8);
        return lp;
    }

    /**
     * The play button leaves toggling to MyPlayer; close pauses playback and hides the bar but
     * keeps it in its container.
     */
    @OnClick({R.id.playerview_play_btn, R.id.float_close_btn})
    public void OnClick(View view) {
        if (view.getId() == R.id.playerview_play_btn) {
            MyPlayer.get().onPlayClick();
        } else if (view.getId() == R.id.float_close_btn) {
            MyPlayer.get().pause();
            show(false);
        }

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        // SDK event codes and MyPlayer's own codes share this switch, so their values must not
        // collide.
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                playBtn(true);
                Log.e(TAG, "onPlayEvent: PLAY_EVT_PLAY_BEGIN");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                int buffer = bundle.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
                progress(progress, duration, buffer);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            // End and pause both put the button into the not-playing state.
            case MyPlayer.PLAY_EVENT_PAUSE:
                playBtn(false);
                Log.e(TAG, "onPlayEvent: PLAY_EVT_PLAY_END");
                break;
            case MyPlayer.PLAY_EVENT_CURRENT_PLAY_INFO:
                //当前播放条目信息
                PlayListItem item = bundle.getParcelable(MyPlayer.PLAY_CURRENT_INFO);
                playerview_title.setText(item.title);
                post(() -> MyUtils.loadImg(playerview_thumb, item.img));
                if (!TextUtils.isEmpty(item.id)) {
                    pv.setOnClickListener(v -> AudioPlayerActivity.start(v.getContext()));
                } else {
                    pv.setOnClickListener(null);
                }
                break;
        }
    }

    //显示状态
    public void show(boolean isShow) {
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //播放按钮状态
    private void playBtn(boolean isPlay) {
        // Selected means playing; unselected means paused or ended.
        playerview_play_btn.setSelected(isPlay);
    }

    //进度
    private void progress(int progress, int duration, int buffer) {
        // The max is set before the progress, because SeekBar clamps the progress to the current
        // max.
        playerview_seekbar.setMax(duration);
        playerview_seekbar.setProgress(progress);
        playerview_seekbar.setSecondaryProgress(buffer);

        // Converts ms to minutes:seconds without wrapping into hours: progress 125000 and duration
        // 3725000 give "02:05/62:05".
        String time = String.format("%02d:%02d/%02d:%02d", progress / 1000 / 60, progress / 1000 % 60,
                duration / 1000 / 60, duration / 1000 % 60);

        playerview_sub_title.setText(time);
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    private void bindViews() {
        ButterKnife.bind(this, this);
    }

    /**
     * Returns true for every event so the whole gesture keeps coming here. Down records the start
     * points, refreshes sizes and cancels any running snap so it cannot fight the drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeOriginalTouchParams(event);
                updateSize();
                mMoveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge();
                break;
        }
        return true;
    }

    /**
     * Snap animation driven by repeated posts to the main-thread Handler.
     */
    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops without re-posting when the view tree has no parent.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Progress is the elapsed fraction of 400ms, capped at 1, and each frame moves that
            // fraction of the distance still left, so motion eases out. For example, 200px left at
            // 100ms gives 0.25, so the view moves 50px. At 1 it lands exactly on the destination
            // and posting stops.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / (float) MOVE_ANIM_DURATION);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }
    }

    /**
     * X follows the finger freely, while Y is clamped between the status bar height and screen
     * height minus view height: with screen 1920, height 200 and a computed 1800, Y becomes 1720.
     */
    private void moveTo(float rawX, float rawY) {
        setX(mOriginalX + rawX - mOriginalRawX);

        float moveY = mOriginalY + rawY - mOriginalRawY;
        if (moveY < mStatusBarHeight) {
            moveY = mStatusBarHeight;
        }
        if (moveY > mScreenHeight - getHeight()) {
            moveY = mScreenHeight - getHeight();
        }
        setY(moveY);
    }


    protected MoveAnimator mMoveAnimator;

    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
    }

    /**
     * Depends on getWidth(), so it is accurate only after layout.
     */
    protected void updateSize() {
        mScreenWidth = SystemUtils.getScreenWidth(getContext()) - getWidth();
        mScreenHeight = SystemUtils.getScreenHeight(getContext());
    }


    public void moveToEdge() {
        boolean isNearestLeft = isNearestLeft();
        moveToEdge(isNearestLeft);
    }

    public void moveToEdge(boolean isLeft) {
        // The left target is MARGIN_EDGE and the right is mScreenWidth - MARGIN_EDGE; passing the
        // current Y keeps the slide horizontal.
        float moveDistance = isLeft ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;
        mMoveAnimator.start(moveDistance, getY());
    }

    /**
     * Also stores the answer in the field: with mScreenWidth 800 the middle is 400, so X 350 snaps
     * left.
     */
    protected boolean isNearestLeft() {
        int middle = mScreenWidth / 2;
        isNearestLeft = getX() < middle;
        return isNearestLeft;
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    /**
     * Rotation changes the screen size, so sizes are refreshed and the view re-snaps to the last
     * recorded side.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSize();
        moveToEdge(isNearestLeft);
    }

    //父容器-----------------------------------

    static PlayerView instance;

    /**
     * attach 到activity
     *
     * @param activity
     */
    public PlayerView attach(Activity activity) {
        // getActivityRoot may return null, and attach handles that case.
        FrameLayout frameLayout = getActivityRoot(activity);
        attach(frameLayout);
        return this;
    }

    /**
     * attach 到 容器中
     *
     * @param frameLayout 需要附加的容器
     */
    public PlayerView attach(FrameLayout frameLayout) {
        // A null container only resets the stored reference; nothing is added.
        if (frameLayout == null) {
            mContainer = new WeakReference<>(frameLayout);
            return this;
        }

        // Attaching again to the current parent does nothing.
        if (getParent() == frameLayout) {
            return this;
        }

        // Removes the view from its previous container first, because addView throws when the
        // child already has a parent.
        if (getContainer() != null && getParent() == getContainer()) {
            getContainer().removeView(this);
        }

        mContainer = new WeakReference<>(frameLayout);
        frameLayout.addView(this);

        return this;
    }

    public PlayerView detach(Activity activity) {
        FrameLayout frameLayout = getActivityRoot(activity);
        detach(frameLayout);
        return this;
    }

    /**
     * Removes the view only while it is attached to a window, and clears the stored reference only
     * when it points to this same container.
     */
    public PlayerView detach(FrameLayout frameLayout) {
        if (frameLayout != null) {
            if (ViewCompat.isAttachedToWindow(this)) {
                frameLayout.removeView(this);
            }
        }
        if (getContainer() == frameLayout) {
            mContainer = null;
        }
        return this;
    }

    /**
     * Null when nothing was stored or the container has been garbage collected.
     */
    private FrameLayout getContainer() {
        if (mContainer == null)
            return null;
        return mContainer.get();
    }

    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM;
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        return params;
    }

    /**
     * Returns the window's android.R.id.content view; any exception is logged and turned into
     * null.
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null)
            return null;
        try {
            View decorView = activity.getWindow().getDecorView();
            FrameLayout androidContent = decorView.findViewById(android.R.id.content);
            return androidContent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
