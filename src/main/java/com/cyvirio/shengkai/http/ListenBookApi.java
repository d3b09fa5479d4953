/*
 * Declares the Retrofit endpoints for the audiobook section: lists, details, slides, categories,
 * colleges, teachers, shelf and favourite actions, trial checks and purchase checks. Each call
 * returns an RxJava Observable of Result, so responses are meant for a Result-aware observer such
 * as HttpCallBack2, which routes code 200 to onSuccess. Queries fixed in the path, such as type=1
 * for slides and type=2 for ifbuy, are sent on every call alongside the method's own parameters.
 * The same slider and ifbuy paths serve the other sections with different type values.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.BookDetailBean;
import com.cyvirio.shengkai.http.bean.BookListBean;
import com.cyvirio.shengkai.http.bean.ClassLableBean;
import com.cyvirio.shengkai.http.bean.GoodBookListDetailBean;
import com.cyvirio.shengkai.http.bean.IfBuyBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SliderBean;
import com.cyvirio.shengkai.http.bean.TeacherBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

//听书
public interface ListenBookApi {

    //优秀听书列表
    @GET("index/Audio/select_books")
    Observable<Result<ArrayList<BookListBean>>> good_books_list();

    /**
     * Takes one books_id as a query parameter and answers with a single GoodBookListDetailBean,
     * not a list like the neighbouring calls.
     */
    @GET("index/Audio/books_article")
    Observable<Result<GoodBookListDetailBean>> books_article(@Query("books_id") String books_id);

    //听书幻灯片
    @GET("index/Admin/slider?type=1")
    Observable<Result<ArrayList<SliderBean>>> book_slider();

    //audio_index
    @GET("index/audio/audio_index")
    Observable<Result<ArrayList<BookBean>>> audio_index(@Query("type") String type,
                                                        @Query("label") String label);

    //听书内容
    @GET("index/Audio/audio_article")
    Observable<Result<BookDetailBean>> audio_article(@Query("id") String id);

    //加入书架
    @GET("index/Audio/joinshelf")
    Observable<Result<Object>> addTo(@Query("audio_id") String id);

    //是否加入书架
    @GET("index/Audio/ifjoinshelf")
    Observable<Result<Integer>> ifadd(@Query("audio_id") String id);

    //老师详情
    @GET("index/Audio/teacher")
    Observable<Result<TeacherBean>> teacher(@Query("teacher_id") String teacher_id);

    //老师列表
    @GET("index/Audio/teachers")
    Observable<Result<ArrayList<TeacherBean>>> teachers();

    //听书是否免费可试听
    @GET("index/Audio/audition")
    Observable<Result<Object>> audition(@Query("audio_id") String audio_id);

    //听书分类
    @GET("index/audio/label")
    Observable<Result<ArrayList<ClassLableBean>>> label();

    //学院
    @GET("index/Admin/xueyuan")
    Observable<Result<ArrayList<ClassLableBean>>> xueyuan();

    //是否购买
    @GET("index/admin/ifbuy?type=2")
    Observable<Result<IfBuyBean>> ifbuy(@Query("id") String id);

    //好听书：重拾美好情绪
    @GET("index/audio/audio_hao")
    Observable<Result<ArrayList<BookBean>>> hao_book();

    //其他推荐
    @GET("index/Audio/qitatuijia")
    Observable<Result<ArrayList<BookBean>>> qitatuijia(@Query("aid") String aid);

    //新书推荐
    @GET("index/Audio/audio_new")
    Observable<Result<ArrayList<BookBean>>> new_book();

    //收藏听书
    @GET("index/Audio/like_books")
    Observable<Result<Object>> like_books(@Query("likes_id") String likes_id);
}
