package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.CollegeResultBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.CourseNoteBean;
import com.cyvirio.shengkai.http.bean.IfBuyBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SuperCourseNodeBean;
import com.cyvirio.shengkai.pay.PayUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//课程
public interface CourseApi {
    //课程列表
    @GET("index/Course/course_index")
    Observable<Result<ArrayList<CourseBean>>> course_index(@Query("order") int order,//1最新2热门
                                                           @Query("type") int type,//0全部1付费2免费
                                                           @Query("type_id") String type_id);

    //超系列课程列表
    @GET("index/Course/course_line")
    Observable<Result<SuperCourseNodeBean>> course_line(@Query("course_id") String course_id);

    //课程试听
    @GET("index/Course/audition")
    Observable<Result<Object>> audition(@Query("course_id") String course_id,
                                        @Query("node_id") String node_id);

    //课程详情
    @GET("index/Course/course_arcitle")
    Observable<Result<CourseBean>> course_arcitle(@Query("course_id") String course_id);

    //报告
    @POST("index/Audio/setrecord")
    Observable<Result<Object>> report(@Query("type") int type, @Query("read_id") String read_id,
                                      @Query("read_time") int read_time);

    //是否购买
    @GET("index/admin/ifbuy?type=1")
    Observable<Result<IfBuyBean>> ifbuy(@Query("id") String id);

    //支付制定金额
    @GET("index/goods/buygoods")
    Observable<Result<PayUtils.CommonPayInfoBean>> buygoods(@Query("gid") String gid,
                                                            @Query("cid") String cid,
                                                            @Query("type") int type,
                                                            @Query("pay_true") double pay_true,
                                                            @Query("pay_type") int pay_type);

    //赠送金额
    @GET("index/goods/zenggoods")
    Observable<Result<PayUtils.CommonPayInfoBean>> zenggoods(@Query("gid") String gid,
                                                             @Query("amount") int amount,
                                                             @Query("cid") String cid,
                                                             @Query("type") int type,
                                                             @Query("pay_true") double pay_true,
                                                             @Query("pay_type") int pay_type);

    //笔记
    @GET("index/Course/notelist")
    Observable<Result<ArrayList<CourseNoteBean>>> notelist(@Query("form_type") int form_type,
                                                           @Query("form_id") String form_id);

    //添加笔记
    @POST("index/Course/setnote")
    Observable<Result<Object>> setnote(@Query("form_type") int form_type,
                                       @Query("form_id") String form_id,
                                       @Query("ifopen") int ifopen,//1open
                                       @Query("content") String content);

    //回复
    @POST("index/Course/setreply")
    Observable<Result<Object>> setreply(@Query("reply_id") String reply_id,
                                        @Query("reply_type") int reply_type,//1评论2回复
                                        @Query("to_uid") String to_uid,
                                        @Query("content") String content);

    //学院列表
    @POST("index/admin/xueyuan_list")
    Observable<Result<CollegeResultBean>> xueyuan_list(@Query("tid") String tid);

    //是否加入书架
    @POST("index/course/ifjoincourse")
    Observable<Result<Integer>> ifjoinshelf(@Query("course_id") String course_id);

    //音频课程文稿
    @POST("index/Course/wengao")
    Observable<Result<String>> getContent(@Query("type") int type, @Query("id") String id);

    //添加到我的课程
    @POST("index/Course/join_mycourse")
    Observable<Result<Object>> join_mycourse(@Query("course_id") String course_id);

    //记录浏览
    @POST("index/user/settrail")
    Observable<Result<Object>> settrail(@Query("id") String id,
                                        @Query("name") String title,
                                        @Query("type") int type);
}
