package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.IfBuyBean;
import com.cyvirio.shengkai.http.bean.LectureBean;
import com.cyvirio.shengkai.http.bean.LectureDetailBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SliderBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

//讲座
public interface LectureApi {
    //讲座列表
    @GET("index/lecture/lecture_tui")
    Observable<Result<ArrayList<LectureBean>>> lecture_list();

    //讲座详情
    @GET("index/lecture/lecture_article")
    Observable<Result<LectureDetailBean>> lecture_article(@Query("lecture_id") String lecture_id);

    //讲座列表轮播图
    @GET("index/Admin/slider?type=2")
    Observable<Result<ArrayList<SliderBean>>> lecture_slider();

    //是否购买
    @GET("index/admin/ifbuy?type=3")
    Observable<Result<IfBuyBean>> ifbuy(@Query("id") String id);
}
