/*
 * Wraps a Retrofit call adapter so that each Observable or Flowable it returns passes through one
 * shared transformer. The response type and any other kind of returned object pass through
 * untouched.
 */
package com.cyvirio.shengkai.http.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Wraps a call adapter so that the Observable (or Flowable) it makes goes through a transformer.
 */
final class CallAdapterFactory {

    private CallAdapterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <R> CallAdapter<R, Object> create(CallAdapter<R, ?> delegate, ObservableTransformer<Object, Object> transformer) {
        return new CallAdapter<R, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<R> call) {
                Object adapted = delegate.adapt(call);
                if (adapted instanceof Observable) {
                    return ((Observable<Object>) adapted).compose(transformer);
                } else if (adapted instanceof Flowable) {
                    return ((Flowable<Object>) adapted).toObservable().compose(transformer).toFlowable(BackpressureStrategy.BUFFER);
                }
                return adapted;
            }
        };
    }
}
