/*
 * Wraps the adapters made by RxJava2CallAdapterFactory. Retrofit calls that return Observable or
 * Flowable then subscribe on the io scheduler and deliver results on the Android main thread. Any
 * other return type gets the delegate's adapter unchanged. Instances come only from create(),
 * because the constructor is private.
 */
package com.cyvirio.shengkai.http.rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class MyRxJava2CallAdapterFactory extends CallAdapter.Factory {
    private CallAdapter.Factory mFactory = RxJava2CallAdapterFactory.create();

    private MyRxJava2CallAdapterFactory() {
    }

    public static MyRxJava2CallAdapterFactory create(){
        return new MyRxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate decides first whether the return type is supported at all. A null is passed
        // straight back so that Retrofit can try the next registered factory.
        CallAdapter<?,?> adapter = mFactory.get(type, annotations, retrofit);
        Class<?> rawType = getRawType(type);
        boolean isFlowable = (rawType == Flowable.class);
        boolean isObservable = (rawType == Observable.class);
        if (adapter == null) {
            return null;
        } else if (isObservable) {
            return CallAdapterFactory.create(adapter, o -> o.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()));
        } else if (isFlowable) {
            return CallAdapterFactory.create(adapter, o -> o.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()));
        } else {
            return adapter;
        }
    }
}
