/*
 * Hosts a bridged web view that shows a shop page or any given URL and links the page's JavaScript
 * to native image picking and payment. Static launchers build the URL, adding the logged-in user's
 * id and token to shop pages, and pass it in the intent. onCreate registers this activity as a pay
 * listener, applies web settings, then loads the URL and registers the bridge handlers. A page's
 * payment request leaves its reply function in callBackFunction for the later pay result. A page's
 * file chooser leaves its callback in uploadImgCallback until the gallery result arrives in
 * onActivityResult.
 */
package com.cyvirio.shengkai.shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.pay.PayResultListener;
import com.cyvirio.shengkai.pay.PayUtils;
import com.cyvirio.shengkai.shop.web.BridgeHandler;
import com.cyvirio.shengkai.shop.web.BridgeWebView;
import com.cyvirio.shengkai.shop.web.BridgeWebViewClient;
import com.cyvirio.shengkai.shop.web.CallBackFunction;
import com.cyvirio.shengkai.shop.web.DefaultHandler;
import com.cyvirio.shengkai.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.List;

public class BrowserActivity extends BaseActivity implements PayResultListener {

    private final String CODING = "UTF-8";
    /**
     * Intent extra key under which every launcher passes the URL that onCreate loads.
     */
    private static final String GO_TO_URL = "GO_TO_URL";
    private static final String TAG = BrowserActivity.class.getSimpleName();
    @BindView(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    /**
     * Reply function of the most recent payment request from the page; each pay result answers
     * through it, and a newer request replaces it.
     */
    CallBackFunction callBackFunction;

    /**
     * Pending file chooser answer, set by onShowFileChooser and cleared once OnSelectUpload hands
     * it a value, so each chooser is answered at most once.
     */
    ValueCallback<Uri[]> uploadImgCallback;


    /**
     * The query is whatever getInfo returns, so with no login the URL ends in a bare question
     * mark.
     */
    public static void gotoShop(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(GO_TO_URL, "https://mall.example/shop/class.html?" + getInfo());
        context.startActivity(intent);
    }

    public static void gotoShopList(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(GO_TO_URL, "https://mall.example/shop/orderList.html?" + getInfo());
        context.startActivity(intent);
    }

    /**
     * The id goes in unencoded before the login query; for id 7, uid 42 and token abc the query is
     * id=7&uid=42&token=abc, and with no login it ends in id=7&.
     */
    public static void goodDetail(Context context, String id) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(GO_TO_URL, "https://mall.example/shop/goodDetail.html?id=" + id + "&" + getInfo());
        context.startActivity(intent);
    }

    /**
     * Loads the given URL as is, with no login query added.
     */
    public static void webpage(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(GO_TO_URL, url);
        context.startActivity(intent);
    }

    /**
     * Builds the login query from MyApp's login info, for example uid=42&token=abc, or returns an
     * empty string when no one is logged in.
     */
    private static String getInfo() {
        if (MyApp.getLoginInfo() != null) {
            LoginInfo info = MyApp.getLoginInfo();
            return "uid=" + info.id + "&token=" + info.token;
        } else {
            return "";
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @OnClick(R.id.shop_close_btn)
    public void OnClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the page loads so pay results reach this activity; onDestroy removes
        // it again.
        PayUtils.addListener(this);
        // Settings are applied before initWebView loads the URL so the first load already uses
        // them.
        initSetting();
        String url = getIntent().getStringExtra(GO_TO_URL);
        initWebView(url);
    }


    private void initWebView(String url) {
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
        bridgeWebView.setDefaultHandler(new myHadlerCallBack());
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The action bar shows each page's title as it arrives.
                getSupportActionBar().setTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //赋值给全局变量
                uploadImgCallback = filePathCallback;
                selectImg();
                // 返回true，选择结果在onActivityResult中回传给uploadImgCallback
                return true;
            }
        });
        try {
            bridgeWebView.loadUrl(url);
            // Color 0 is fully transparent, so the web view's own background does not cover the
            // layout behind it.
            bridgeWebView.setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bridgeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The page calls weixinPay with JSON matching WxPayInfoBean; appid is overwritten here, so
        // any value the page sends for it is ignored.
        bridgeWebView.registerHandler("weixinPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                PayUtils.WxPayInfoBean bean = new Gson().fromJson(data, PayUtils.WxPayInfoBean.class);
                bean.appid = "YOUR_WX_APP_ID";
                PayUtils.getInstance().toWXPay(bean);
            }
        });

        // The page calls aliPay with JSON whose aliString field is handed to PayUtils together
        // with this activity.
        bridgeWebView.registerHandler("aliPay", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                PayUtils.AliPayInfoBean bean = new Gson().fromJson(data, PayUtils.AliPayInfoBean.class);
                PayUtils.getInstance().toAliPay(BrowserActivity.this, bean.aliString);
            }
        });
    }


    /**
     * Receives page messages passed to the default handler; it only logs them and never calls
     * function, so the page gets no reply.
     */
    class myHadlerCallBack extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            Log.e(TAG, "handler: " + data);
        }
    }

    //支持覆盖重写的自定义BridgeWebViewClient
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Each override only calls super, so page loading and error handling behave exactly as in
         * BridgeWebViewClient.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }

    /**
     * Opens the gallery for a single image; isAndroidQTransform provides the path read on Android
     * Q and later, and the result returns under CHOOSE_REQUEST.
     */
    public void selectImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isAndroidQTransform(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request started by selectImg is handled here; other request codes stop
        // after super.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<com.luck.picture.lib.entity.LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // An empty result still answers the chooser, with null, so the page is not left
            // waiting.
            if (result.isEmpty()) {
                OnSelectUpload(null);
            } else {
                // Only the first item is taken, which is all maxSelectNum(1) allows; Android Q and
                // later use the transformed path, older versions the plain path.
                OnSelectUpload(SdkVersionUtils.checkedAndroid_Q() ? result.get(0).getAndroidQToPath() : result.get(0).getPath());
            }

        }
    }


    void OnSelectUpload(String filePath) {
        // With no pending chooser there is nothing to answer, for example a result arriving after
        // the callback was already cleared.
        if (uploadImgCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            // A null array tells the web view the selection was cancelled.
            uploadImgCallback.onReceiveValue(null);
        } else {
            uploadImgCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(filePath))});
        }
        uploadImgCallback = null;
    }


    @Override
    public void onBackPressed() {
        // Back first steps through the web history and leaves the activity only when there is
        // none.
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initSetting() {
        android.webkit.WebSettings ws = bridgeWebView.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setDomStorageEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);

        // App cache and web databases are both kept in the app's cache directory.
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setDatabasePath(appCachePath);
        ws.setAppCachePath(appCachePath);
        ws.setDatabaseEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setSupportZoom(true);
        // Pages from file URLs may not read other file URLs or other origins, even though plain
        // file access stays on.
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAllowFileAccessFromFileURLs(false);
        // The web views can be inspected from a computer only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Wide viewport with overview mode lays the page out at its declared width and zooms it
        // out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onDestroy() {
        // Removed first so no pay result reaches this activity while it is torn down.
        PayUtils.removeListener(this);
        if (bridgeWebView != null) {
            // Loading the blank page stops the current page before history is cleared and the view
            // destroyed.
            bridgeWebView.loadUrl("about:blank");
            bridgeWebView.clearHistory();
            bridgeWebView.removeAllViews();
            bridgeWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The page receives 0 on success, 1 on error and 2 on cancel; with no stored request the
     * result is dropped, and the stored function is kept for later results.
     */
    @Override
    public void onPaySuccess() {
        if (callBackFunction == null) {
            return;
        }
        callBackFunction.onCallBack("0");
    }

    @Override
    public void onPayError() {
        if (callBackFunction == null) {
            return;
        }
        callBackFunction.onCallBack("1");
    }

    @Override
    public void onPayCancel() {
        if (callBackFunction == null) {
            return;
        }
        callBackFunction.onCallBack("2");
    }
}
