package com.cyvirio.shengkai.shop.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Gives each loaded page window.WebViewJavascriptBridge.callHandler(name, data, callback): the
 * call goes to the BridgeWebView's handler of that name and the answer to the callback.
 */
public class BridgeWebViewClient extends WebViewClient {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='cb'+(++n);cbs[id]=cb;"
            + BridgeWebView.INTERFACE + ".send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_back:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};})()";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
