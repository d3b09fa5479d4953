/*
 * Rewrites each outgoing OkHttp request: when a login is stored, uid and token query parameters
 * are appended to its URL; otherwise the URL is rebuilt unchanged.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.MyApp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//添加token拦截
public class AddTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        HttpUrl.Builder urlBuilder = oldRequest.url().newBuilder();
        final HttpUrl httpUrl;
        if (MyApp.getLoginInfo() != null) {
            // addQueryParameter appends rather than replaces, so a URL that already holds uid or
            // token ends up carrying it twice.
            httpUrl = urlBuilder
                    .addQueryParameter("uid", MyApp.getLoginInfo().id)
                    .addQueryParameter("token", MyApp.getLoginInfo().token)
                    .build();

        } else {
            httpUrl = urlBuilder.build();
        }
        Request newRequest = oldRequest.newBuilder().url(httpUrl).build();
        return chain.proceed(newRequest);
    }
}
