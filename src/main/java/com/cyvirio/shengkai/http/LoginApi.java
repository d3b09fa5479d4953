/*
 * Declares the Retrofit endpoints for sign-in and account handling: password, SMS-code and WeChat
 * login, SMS code requests, registration, password and phone changes, WeChat binding and a token
 * check. The login calls yield a LoginInfo, while most others return an Object array or Object
 * payload that is not read through a typed field. Login and WxLogin send a version_code alongside
 * the credentials.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.wxapi.WXAccessTokenInfo;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every method is a GET with its arguments sent as query parameters. AccessToken alone returns a
 * Retrofit Call of a bare WXAccessTokenInfo, so it is executed or enqueued directly and skips the
 * Result code handling of HttpCallBack2. Its sns/oauth2 path resolves against the base URL of
 * whichever Retrofit instance creates this interface.
 */
public interface LoginApi {
    //微信登陆微信参数
    @GET("sns/oauth2/access_token?grant_type=authorization_code")
    Call<WXAccessTokenInfo> AccessToken(@Query("appid") String appid,
                                        @Query("secret") String secret,
                                        @Query("code") String code);

    //登陆
    @GET("index/login/login")
    Observable<Result<LoginInfo>> login(@Query("phone") String phone, @Query("password") String password, @Query("version_code") int version_code);

    // 验证码登陆
    @GET("index/login/login_code")
    Observable<Result<LoginInfo>> login2(@Query("phone") String phone, @Query("code") String code);

    //获取验证码 购买、绑定微信使用
    @GET("index/login/sendsms")
    Observable<Result<Object[]>> sendSms(@Query("phone") String phone);

    //获取验证码 注册
    @GET("index/login/sendsms2")
    Observable<Result<Object[]>> sendSms2(@Query("phone") String phone);

    //获取验证码 忘记密码
    @GET("index/login/sendsms3")
    Observable<Result<Object[]>> sendSms3(@Query("phone") String phone);

    //注册
    @GET("index/login/regin")
    Observable<Result<Object[]>> regist(@Query("phone") String phone, @Query("code") String code, @Query("password") String password);

    //修改密码
    @GET("index/user/editPass")
    Observable<Result<Object[]>> editPass(@Query("password") String password, @Query("newpass") String newpass);

    //忘记密码
    @GET("index/user/forgetPass")
    Observable<Result<Object[]>> forgetPass(@Query("phone") String phone, @Query("code") String code, @Query("password") String password);

    //微信登陆
    @GET("index/login/wxlogin")
    Observable<Result<LoginInfo>> WxLogin(@Query("openid") String code,
                                          @Query("platform") String platform,
                                          @Query("version_code") int version_code);

    //绑定微信
    @GET("index/login/bindwx")
    Observable<Result<Object>> bindWx(@Query("openId") String openId);

    //校验token是否失效
    @GET("index/login/checkt")
    Observable<Result<Object>> checkt();

    //修改手机号
    @GET("index/user/editphone")
    Observable<Result<Object[]>> editphone(@Query("nphone") String nphone,
                                           @Query("code") String code);
}
