/*
 * Wraps a call in a loading dialog, which is shown when the subscription starts and dismissed on
 * completion; HttpCallBack2 also triggers completion after an error.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.myview.LoadingDialog;

import io.reactivex.disposables.Disposable;

public abstract class HttpDlgCallBack<T> extends HttpCallBack2<T> {
    private static final String TAG = HttpDlgCallBack.class.getSimpleName();
    BaseActivity activity;

    public HttpDlgCallBack(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public static void show(BaseActivity activity) {
        // getInstance is called twice, and the dialog is shown or dismissed only when it returns
        // non-null.
        if (LoadingDialog.getInstance(activity) != null) {
            LoadingDialog.getInstance(activity).show();
        }
    }

    public static void hide(BaseActivity activity) {
        if (LoadingDialog.getInstance(activity) != null) {
            LoadingDialog.getInstance(activity).dismiss();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        show(activity);
    }

    /**
     * Final, so no subclass can leave the dialog showing.
     */
    @Override
    public final void onComplete() {
        super.onComplete();
        hide(activity);
    }
}
