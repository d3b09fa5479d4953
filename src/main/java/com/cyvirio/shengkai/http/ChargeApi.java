package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.pay.PayUtils;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

//充值
public interface ChargeApi {
    //微信充值
    @GET("index/goods/chongzhi?type=0")
    Observable<Result<PayUtils.WxPayInfoBean>> chargeWx(@Query("money") String money);

    //支付宝充值
    @GET("index/goods/chongzhi?type=1")
    Observable<Result<String>> chargeAli(@Query("money") String money);
}
