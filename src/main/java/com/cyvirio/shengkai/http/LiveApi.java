package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.LivePlayBean;
import com.cyvirio.shengkai.http.bean.LiveRecoreBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.ZhuBoBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;

//直播
public interface LiveApi {

    //直播点赞
    @GET("index/admin/yyzhibo")
    Observable<Result<Object>> yyzhibo();

    //是否是主播
    @GET("index/Admin/ifzhubo")
    Observable<Result<ZhuBoBean>> ifzhubo();

    //课程直播列表
    @GET("index/video/video_list")
    Observable<Result<ArrayList<LiveRecoreBean>>> livelist();

    //直播流
    @GET("index/Admin/zhiboliu")
    Observable<Result<LivePlayBean>> getLivePlayInfo();
}
