/*
 * Base RxJava observer for Result-wrapped calls: it hands each subscription to its IAddDisPosable
 * owner, sends code 200 to onSuccess, and sends other codes and stream errors to onFail.
 */
package com.cyvirio.shengkai.http;

import android.util.Log;

import com.cyvirio.shengkai.MyApp;
import com.cyvirio.shengkai.activity.LoginActivity;
import com.cyvirio.shengkai.base.IAddDisPosable;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpCallBack2<T> implements Observer<T> {
    private static final String TAG = HttpCallBack2.class.getSimpleName();
    IAddDisPosable addDisPosable;

    public HttpCallBack2(IAddDisPosable addDisPosable) {
        this.addDisPosable = addDisPosable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        addDisPosable.add(d);
    }

    @Override
    public final void onNext(T t) {
        // Values that are not a Result are dropped, so neither onSuccess nor onFail runs.
        if (t instanceof Result) {
            Result result = (Result) t;
            if (result.code == 200) {
                onSuccess(t);
            } else {
                // Codes 700 and 701 both open the login screen, differing only in the flag; other
                // codes toast the message.
                if (result.code == 700) {
                    LoginActivity.start(MyApp.getContext(),true);
                } else if(result.code==701){
                    LoginActivity.start(MyApp.getContext(),false);
                }else {
                    //其他错误信息
                    MyUtils.toast(result.message);
                }
                onFail(result.code, result.message);
            }
        }
    }

    public void onFail(int code, String msg) {
        Log.e(TAG, "onFail: " + code + "   -> " + msg);
    }

    abstract public void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        // RxJava skips onComplete after onError, so it is called here to let subclasses finish the
        // same way.
        onFail(-1, e.getMessage());
        onComplete();
    }

    @Override
    public void onComplete() {

    }
}
