/*
 * Launch screen that makes the user accept the service agreement and privacy policy on the first
 * run. The stored int "first" decides the path. A value of 0 shows a non-cancelable dialog:
 * agreeing continues and disagreeing closes the activity. Any other value continues directly.
 * Continuing records the flag as 1, schedules MainActivity after two seconds, and fetches the
 * server config, saving it when it arrives.
 */
package com.cyvirio.shengkai.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.utils.SpUtil;

/**
 * @Description :应用启动时显示的界面 类似欢迎界面
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-zero value skips the dialog, and gotoMain writes 1.
        int first = SpUtil.getInt("first");
        if(first == 0) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("用户协议及隐私政策")
                    .setView(R.layout.view_dialog_warning)
                    .setCancelable(false)
                    .setPositiveButton("同意", (dialog1, which) -> gotoMain())
                    .setNegativeButton("不同意",((dialog1, which) -> finish()))
                    .create();
            dialog.show();
            // The lookup comes after show() so that the custom layout is in place in the dialog.
            TextView textView = dialog.findViewById(R.id.tv_warning);
            textView.setText(getClickableHtml());
            // LinkMovementMethod is needed so that the ClickableSpans receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            gotoMain();
        }

    }

    private void gotoMain() {
        // The flag is written before navigation, so agreeing once suppresses the dialog on later
        // launches.
        SpUtil.put("first",1);
        // MainActivity opens after 2000 ms whether or not the config request has finished, and
        // this activity is not finished here.
        new Handler().postDelayed(() -> MainActivity.start(this),2000);

        // A successful result is saved through its own save(). A failure is only logged, and
        // navigation still happens.
        RetrofitUtils.getHttpService(MyApi.class).getConfig()
                .subscribe(result -> result.info.save(), e -> Log.e(TAG, "getConfig: ", e));

    }

    private CharSequence getClickableHtml() {
        // The hrefs are keys, '1' and '2', that setLinkClickable maps to the agreement and privacy
        // pages.
        Spanned html = Html.fromHtml("您可以通过阅读完整版<a href='1'>《服务协议》</a>及<a  href='2'>《隐私政策》</a>了解全部的条款内容。");
        SpannableStringBuilder ssb = new SpannableStringBuilder(html);
        URLSpan[] spans = ssb.getSpans(0,html.length(),URLSpan.class);
        for (URLSpan span : spans) {
           setLinkClickable(ssb,span);
        }
        return ssb;
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and flags, then removes the
     * URLSpan so its default URL handling cannot also fire. An href other than '1' or '2' yields a
     * span whose tap opens nothing.
     */
    private void setLinkClickable(SpannableStringBuilder builder,URLSpan urlSpan) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Log.e(TAG, "onClick: " );
              if(urlSpan.getURL().equals("1")) {
                  BrowserActivity.webpage(widget.getContext(),"http://app.sample-host.example/yonghu.html");
              }else if (urlSpan.getURL().equals("2")) {
                  BrowserActivity.webpage(widget.getContext(),"http://app.sample-host.example/yinsi.html");
              }
            }
        };
        builder.setSpan(clickableSpan,start,end,flags);
        builder.removeSpan(urlSpan);
    }
}
