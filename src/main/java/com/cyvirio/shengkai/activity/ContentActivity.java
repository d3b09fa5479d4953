/*
 * Shows an HTML document in a WebView, chosen by an int type and an optional content string from
 * the launching intent. A negative type fetches the agreement config and shows the
 * monthly-subscription text or the VIP rules text, with a matching title. A positive type fetches
 * the text through CourseApi.getContent(type, content). A zero type stops before any request. Each
 * loaded text gets a small image style rule in front of it, and the WebView is torn down in
 * onDestroy.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.CourseApi;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.ConfigBean;
import com.cyvirio.shengkai.http.bean.Result;

public class ContentActivity extends BaseActivity {
    private static final String TYPE = "TYPE";
    public static final int CONTENT_TYPE_COURSE = 1;
    public static final int CONTENT_TYPE_LISTEN = 2;
    public static final int CONTENT_TYPE_LECTURE = 3;
    /**
     * Negative values go to the agreement branch of onCreate. Only these two negative values load
     * anything there.
     */
    public static final int CONTENT_TYPE_VIP_LXBY = -1;
    public static final int CONTENT_TYPE_VIP_FWGZ = -2;

    private static final String CONTENT = "CONTENT";
    /**
     * content is used only for positive types, where it is sent with the type to getContent.
     */
    public static void start(Context context, int type, String content){
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_content) WebView tv_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
        // A missing TYPE extra reads as 0, so the page stays blank.
        final int type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {
            return;
        }
        if (type < 0) {
            RetrofitUtils.getHttpService(MyApi.class)
                    .getXieyi()
                    .subscribe(new HttpCallBack2<Result<ConfigBean.XieyiBean>>(this) {
                        @Override
                        public void onSuccess(Result<ConfigBean.XieyiBean> result) {
                            ConfigBean.XieyiBean info = result.info;
                            // These are two separate checks, so any negative type other than -1 or
                            // -2 receives the response but loads nothing.
                            if (type == CONTENT_TYPE_VIP_LXBY) {
                                ContentActivity.this.getSupportActionBar().setTitle("连续包月协议"); //vip连续包月
                                loadHtml(info.xieyi_baoyue);
                            }
                            if (type == CONTENT_TYPE_VIP_FWGZ) {
                                ContentActivity.this.getSupportActionBar().setTitle("VIP服务规则"); //vip服务规则
                                loadHtml(info.xieyi_vip);
                            }
                        }
                    });
        } else {
            // The title is set before the request, so it shows even when the response is empty.
            getSupportActionBar().setTitle("文稿");
            String content = getIntent().getStringExtra(CONTENT);
            RetrofitUtils.getHttpService(CourseApi.class)
                    .getContent(type, content)
                    .subscribe(new HttpDlgCallBack<Result<String>>(this) {
                        @Override
                        public void onSuccess(Result<String> result) {
                            // An empty or null info leaves the WebView as it was, with no
                            // style-only page loaded.
                            if (!TextUtils.isEmpty(result.info)) {
                                loadHtml(result.info);
                            }
                        }
                    });
        }
    }

    private void initWebView() {

    }

    /**
     * It blanks the page, drops history and child views, and then calls destroy, after which the
     * WebView can no longer be used.
     */
    private void destroyWebView() {
        if (tv_content != null) {
            tv_content.loadUrl("about:blank");
            tv_content.clearHistory();
            tv_content.removeAllViews();
            tv_content.destroy();
        }
    }

    private void loadHtml(String content) {
        StringBuilder css = new StringBuilder();
        css.append("<style>");
        // The rule caps every image at the WebView's width while keeping its aspect ratio, so a
        // 1200px-wide image in a 400px view is drawn 400px wide.
        css.append("img{ max-width:100%; height:auto;}");
        css.append("</style>");
        content = css + content;
        // The base URL is null, so the text is loaded as in-memory data rather than from a page
        // address.
        tv_content.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        destroyWebView();
        super.onDestroy();
    }
}
