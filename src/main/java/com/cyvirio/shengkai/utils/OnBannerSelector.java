package com.cyvirio.shengkai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirio.shengkai.http.bean.SliderBean;
import com.cyvirio.shengkai.shop.BrowserActivity;

/**
 * Where a tap on a banner slide goes.
 */
public class OnBannerSelector {

    /**
     * type 0 (链接) opens its url; type 1 (图片) opens its url, else the slide's own picture.
     */
    public static void OnSelected(Context ctx, SliderBean slide) {
        String url = slide.type == 1 && TextUtils.isEmpty(slide.url) ? slide.slider : slide.url;
        if (!TextUtils.isEmpty(url)) {
            BrowserActivity.webpage(ctx, url);
        }
    }
}
