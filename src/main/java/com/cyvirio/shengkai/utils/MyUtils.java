/*
 * Static helpers shared by the screens: short toasts shown on the application context, Glide image
 * loads tied to the view they fill, trimmed text from input fields, an any-empty check for form
 * fields, and second counts written as minutes and seconds.
 */
package com.cyvirio.shengkai.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvirio.shengkai.MyApp;

import java.util.Locale;

public class MyUtils {

    public static void toast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void loadImg(ImageView iv, String url) {
        Glide.with(iv).load(url).into(iv);
    }

    public static void loadCircleImg(ImageView iv, String url) {
        Glide.with(iv).load(url).circleCrop().into(iv);
    }

    public static String getEditText(TextView tv) {
        return tv.getText().toString().trim();
    }

    /**
     * true when any of the values is empty.
     */
    public static boolean checkEmpty(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                // Stops at the first null or empty value; called with no values at all, it returns
                // false.
                return true;
            }
        }
        return false;
    }

    /**
     * Seconds as "12分05秒" (text) or "12:05" (player lists); minutes are not wrapped at 60.
     */
    public static String time2str(long seconds, boolean text) {
        // 725 seconds gives "12分05秒" or "12:05"; 3725 seconds gives "62:05", since hours are not
        // split off.
        return String.format(Locale.CHINA, text ? "%d分%02d秒" : "%02d:%02d", seconds / 60, seconds % 60);
    }
}
