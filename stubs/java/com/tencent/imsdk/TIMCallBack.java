// Stand-in for com.tencent.imsdk.TIMCallBack (Tencent IM): the outcome of a TIMManager call.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
