package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.CollegeBean;
import com.cyvirio.shengkai.http.bean.CourseBean;
import com.cyvirio.shengkai.http.bean.FansBean;
import com.cyvirio.shengkai.http.bean.FirstLoginBean;
import com.cyvirio.shengkai.http.bean.FreeListenBean;
import com.cyvirio.shengkai.http.bean.GoodsBean;
import com.cyvirio.shengkai.http.bean.LectureBean;
import com.cyvirio.shengkai.http.bean.LiveNoticeBean;
import com.cyvirio.shengkai.http.bean.MessageBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SearchResultBean;
import com.cyvirio.shengkai.http.bean.SliderBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

//首页
public interface UserApi {
    //免听商品
    @GET("index/Admin/goods_index?tag=2")
    Observable<Result<ArrayList<GoodsBean>>> goods_index();

    //免听列表
    @GET("index/Admin/jhlist")
    Observable<Result<FreeListenBean>> FreeListen();

    //听书列表
    @GET("index/Admin/audiolist")
    Observable<Result<ArrayList<BookBean>>> audiolist(@Query("tag") int tag);

    //课程列表
    @GET("index/Admin/courselist")
    Observable<Result<ArrayList<CourseBean>>> courselist(@Query("tag") int tag);

    //讲座列表
    @GET("index/Admin/lecturelist")
    Observable<Result<ArrayList<LectureBean>>> lecturelist(@Query("tag") int tag);

    //学院
    @GET("index/Admin/xueyuan")
    Observable<Result<ArrayList<CollegeBean>>> xueyuan();

    //直播信息
    @GET("index/Admin/zhibo")
    Observable<Result<LiveNoticeBean>> zhibo();

    //主页幻灯片
    @GET("index/Admin/slider?type=0")
    Observable<Result<ArrayList<SliderBean>>> home_slider();

    //是否有未读消息
    @GET("index/user/ifweidu")
    Observable<Result<Integer>> ifweidu();

    //首次启动弹窗
    @GET("index/admin/tanchuang")
    Observable<Result<FirstLoginBean>> first();

    //首页推荐
    @GET("index/admin/pubu")
    Observable<Result<ArrayList<HomeMoreBean>>> loadMore(@Query("p") int page);

    //搜索
    @GET("index/admin/search")
    Observable<Result<SearchResultBean>> search(@Query("search") String key);

    //关注
    @GET("index/user/follow")
    Observable<Result<Object[]>> follow(@Query("to_uid") String to_uid,
                                        @Query("to_status") int to_status);

    //粉丝列表
    @GET("index/user/followerlist")
    Observable<Result<ArrayList<FansBean>>> follow_list(@Query("relation_type") int type);

    //通知列表
    @GET("index/user/xiaoxi")
    Observable<Result<ArrayList<MessageBean>>> messages();

    //通知已读
    @GET("index/user/setxiaoxi")
    Observable<Object> setRead(@Query("id") String id);
}
