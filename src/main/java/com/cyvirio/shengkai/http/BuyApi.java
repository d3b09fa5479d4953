package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.BuyBooksBean;
import com.cyvirio.shengkai.http.bean.BuyCourseBean;
import com.cyvirio.shengkai.http.bean.BuyLectureBean;
import com.cyvirio.shengkai.http.bean.Result;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;

//已购
public interface BuyApi {
    //已购课程
    @GET("index/plan/courselist")
    Observable<Result<ArrayList<BuyCourseBean>>> courselist();

    //已购讲座
    @GET("index/plan/lecturelist")
    Observable<Result<ArrayList<BuyLectureBean>>> lecturelist();

    //已购听书
    @GET("index/plan/userbooks")
    Observable<Result<ArrayList<BuyBooksBean>>> userbooks();
}
