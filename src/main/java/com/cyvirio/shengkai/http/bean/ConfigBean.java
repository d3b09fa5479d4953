package com.cyvirio.shengkai.http.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.utils.SpUtil;
import com.google.gson.Gson;

/**
 * App settings from the server; save() keeps them and init() reads the kept copy back.
 */
public class ConfigBean {
    private static final String KEY = "config";

    public String kefu_url;
    public String hot_phone;
    public int version_code;
    public String download_url;

    public void save() {
        SpUtil.put(KEY, new Gson().toJson(this));
    }

    /**
     * Returns the saved settings, or this bean when none are saved yet.
     */
    public ConfigBean init() {
        String json = SpUtil.getString(KEY);
        return json == null ? this : new Gson().fromJson(json, ConfigBean.class);
    }

    /**
     * Opens download_url when the server has a newer version_code; false means up to date.
     */
    public boolean checkUpdate() {
        Context context = MyApp.getContext();
        try {
            if (version_code <= context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download_url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static class XieyiBean {
        public String xieyi_baoyue;
        public String xieyi_vip;
    }
}
