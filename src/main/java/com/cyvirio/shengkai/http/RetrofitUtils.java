/*
 * Hands out API service proxies built from one cached Retrofit, which adds a token interceptor,
 * Gson conversion and a custom RxJava2 call adapter. The Retrofit is rebuilt whenever the base URL
 * setting changes.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.rx.MyRxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services. The base URL is a setting: the system property shengkai.base_url,
 * else BASE_URL. It must end with '/'.
 */
public class RetrofitUtils {
    public static final String BASE_URL = "http://localhost:8989/";
    private static Retrofit retrofit;

    /**
     * Synchronized so that concurrent first calls build only one instance. A URL without a
     * trailing '/' makes Retrofit.Builder.baseUrl throw IllegalArgumentException.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty("shengkai.base_url", BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AddTokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(MyRxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T getHttpService(Class<T> service) {
        // Each call creates a new proxy from the cached Retrofit.
        return getRetrofit().create(service);
    }
}
