/*
 * Declares the VIP endpoints: viplist returns VipBean entries, while buyvip and buyvip2 both take
 * a gid and a pay_type and return a CommonPayInfoBean, differing only in path.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.VipBean;
import com.cyvirio.shengkai.pay.PayUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

//vip
public interface VipApi {

    @GET("index/goods/viplist")
    Observable<Result<ArrayList<VipBean>>> viplist();

    @GET("index/goods/buyvip")
    Observable<Result<PayUtils.CommonPayInfoBean>> buyvip(@Query("gid") String id, @Query("pay_type") int type);

    @GET("index/goods/buyvip2")
    Observable<Result<PayUtils.CommonPayInfoBean>> buyvip2(@Query("gid") String id, @Query("pay_type") int type);
}
