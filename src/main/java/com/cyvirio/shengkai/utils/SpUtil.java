package com.cyvirio.shengkai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvirio.shengkai.MyApp;

/**
 * Small key/value store over the app's SharedPreferences.
 */
public class SpUtil {
    private static final String NAME = "shengkai";

    private static SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when the key is absent.
     */
    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * null when the key is absent.
     */
    public static String getString(String key) {
        return sp().getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
