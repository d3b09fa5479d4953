/*
 * Base for player views that switch between their embedded size and full screen. Entering saves
 * the current layout params, builds MATCH_PARENT params of the same class with side margins that
 * keep a 16:9 area, sets the window's full-screen flags, requests landscape and then calls the
 * subclass's onFull. Leaving restores the saved params, clears the flags and requests portrait.
 * Window and orientation changes happen only when the context is an Activity.
 */
package com.cyvirio.shengkai.myplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePlayerView extends FrameLayout {
    private ViewGroup.LayoutParams mLayoutParamFullScreenMode;
    private ViewGroup.LayoutParams mLayoutParamWindowMode;
    /**
     * Target width-to-height ratio of the full-screen area, about 1.778.
     */
    final float scale = 16 / 9f;

    public BasePlayerView(Context context) {
        super(context);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract void onFull(boolean full);


    /**
     * The flag flips only when the switch is made; when the layout-params guard skips it, the mode
     * and the flag stay as they are.
     */
    public void toggleFullScreen() {
        if (isFullScreen) {
            if (mLayoutParamWindowMode != null) {
                fullScreen(false);
                rotateScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setLayoutParams(mLayoutParamWindowMode);
                onFull(false);
                isFullScreen = false;
            }
        } else {
            mLayoutParamFullScreenMode = getFullScreenLayoutParams();
            if (mLayoutParamFullScreenMode != null) {
                // Saved before being replaced so the exit branch can restore the embedded size.
                mLayoutParamWindowMode = getLayoutParams();
                fullScreen(true);
                rotateScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setLayoutParams(mLayoutParamFullScreenMode);
                onFull(true);
                isFullScreen = true;
            }
        }
    }

    /**
     * Reflection calls the (int, int) constructor of the view's current params class so the parent
     * gets its own params type; if that class lacks the constructor or is not a
     * FrameLayout.LayoutParams, the exception is caught and the null result makes toggleFullScreen
     * do nothing.
     */
    private ViewGroup.LayoutParams getFullScreenLayoutParams() {
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams().getClass()
                    .getDeclaredConstructor(int.class, int.class)
                    .newInstance(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            float realHeight = dm.heightPixels;
            float realWidth = dm.widthPixels;

            // Metrics are read before landscape is requested, so on a portrait screen height is
            // the long side that becomes the width. Example: 1080 by 2400 gives 2.22 > 1.78, and
            // (2400 - 1920) / 2 = 240 px per side, leaving 1920 wide, which is 16:9 of 1080.
            if (realHeight / realWidth > scale) {
                int i = (int) (realHeight - realWidth * scale) / 2;
                layoutParams.leftMargin = layoutParams.rightMargin = i;
            }

            return layoutParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The attribute flag and the window flag are set or cleared together, so leaving undoes what
     * entering added.
     */
    private void fullScreen(boolean enable) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (enable) {
                WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
                attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attr);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attr);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Only the two orientations toggleFullScreen uses are applied; any other value is ignored.
     */
    private void rotateScreenOrientation(int screenOrientation) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        switch (screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    private boolean isFullScreen = false;

    public boolean IsFullScreen() {
        return isFullScreen;
    }
}
