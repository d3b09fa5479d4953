package com.cyvirio.shengkai.shop.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages call native handlers by name (BridgeWebViewClient gives them
 * WebViewJavascriptBridge.callHandler); each handler answers the page's callback.
 */
public class BridgeWebView extends WebView {

    static final String INTERFACE = "AndroidBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, INTERFACE);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Called by the page (on the WebView's JavaScript thread): runs the handler on the main
     * thread; its answer calls back WebViewJavascriptBridge._back(callbackId, answer).
     */
    @JavascriptInterface
    public void send(String name, String data, String callbackId) {
        mainHandler.post(() -> {
            BridgeHandler named = handlers.get(name);
            (named != null ? named : defaultHandler).handler(data, answer -> mainHandler.post(() ->
                    evaluateJavascript("WebViewJavascriptBridge._back(" + JSONObject.quote(callbackId)
                            + "," + JSONObject.quote(answer) + ")", null)));
        });
    }
}
