/*
 * Reads screen sizes in pixels from the context's resources.
 */
package com.cyvirio.shengkai.myplayer.utils;

import android.content.Context;

/**
 * Screen sizes in px for the floating player.
 */
public class SystemUtils {
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // absent, and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
