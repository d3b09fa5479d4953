/*
 * Declares two study-plan endpoints: one lists StudyPlanBean entries filtered by the ifjihua flag,
 * and one sets that flag for an item identified by gid and type.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.StudyPlanBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

//学习计划
public interface StudyPlanApi {
    @GET("index/plan/jihualist")
    Observable<Result<ArrayList<StudyPlanBean>>> planlist(@Query("ifjihua") int ifjihua);

    @GET("index/plan/jihuaedit")
    Observable<Result<Object>> jihuaedit(@Query("gid") String gid, @Query("type") int type,
                                         @Query("ifjihua") int ifjihua);
}
