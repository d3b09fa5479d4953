package com.cyvirio.shengkai.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Memory cache on the calling (main) thread, disk cache on a background thread.
     */
    public void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context.getApplicationContext());
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
