package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.ChargeOrderBean;
import com.cyvirio.shengkai.http.bean.CollectBean;
import com.cyvirio.shengkai.http.bean.ConfigBean;
import com.cyvirio.shengkai.http.bean.CouponBean;
import com.cyvirio.shengkai.http.bean.MyOrderBean;
import com.cyvirio.shengkai.http.bean.PersonalPageBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.TrailBean;
import com.cyvirio.shengkai.http.bean.UploadImgBean;
import com.cyvirio.shengkai.http.bean.UserInfo;
import com.cyvirio.shengkai.pay.PayUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

//我的
public interface MyApi {
    //我的信息
    @GET("index/user/userInfo")
    Observable<Result<UserInfo>> getUserInfo();

    //基础配置
    @GET("index/admin/jichu")
    Observable<Result<ConfigBean>> getConfig();

    //领取赠送
    @GET("index/user/huozeng")
    Observable<Result<Object>> Recv(@Query("order_id") String order_id);

    //协议
    @GET("index/admin/jichu")
    Observable<Result<ConfigBean.XieyiBean>> getXieyi();

    //修改用户信息
    @GET("index/user/editInfo")
    Observable<Result<Object>> editInfo(@QueryMap HashMap<String, String> values);

    //支付旧的订单
    @GET("index/goods/jix_pay")
    Observable<Result<PayUtils.CommonPayInfoBean>> resumePay(@Query("pay_type") int pay_type,
                                                             @Query("orderno") String order_id,
                                                             @Query("pay_true") double pay_true);

    //充值记录
    @GET("index/user/rechargelist")
    Observable<Result<ArrayList<ChargeOrderBean>>> getChargeList();

    //撤销订单
    @GET("index/goods/revokeorder")
    Observable<Result<Object>> cancelOrder(@Query("order_id") String order_id);

    //订单列表
    @GET("index/user/aorderlist")
    Observable<Result<ArrayList<MyOrderBean>>> getOrderList(@Query("order_type") int order_type);

    //浏览记录
    @GET("index/user/trail")
    Observable<Result<ArrayList<TrailBean>>> getHistory();

    //收藏
    @GET("index/user/likeslist")
    Observable<Result<ArrayList<CollectBean>>> getFavorites();

    //上传图片
    @Multipart
    @POST("index/admin/picterUp")
    Observable<Result<UploadImgBean>> upload(@Part MultipartBody.Part part);

    //优惠卷
    @GET("index/user/coupon")
    Observable<Result<ArrayList<CouponBean>>> getCoupon();

    //选择优惠劵
    @GET("index/goods/chosecoupon")
    Observable<Result<ArrayList<CouponBean>>> choseCoupon(@Query("type") int type,
                                                          @Query("price") double price);

    //个人信息
    @GET("index/user/uInfo")
    Observable<Result<PersonalPageBean>> PersonalPageInfo(@Query("t_uid") String uid);
}
