/*
 * Declares the Retrofit endpoints for user notebooks and the notes inside them: creating, editing
 * and deleting a notebook, listing notebooks and their notes, and moving a note to another
 * notebook.
 */
package com.cyvirio.shengkai.http;

import com.cyvirio.shengkai.http.bean.MyNoteBean;
import com.cyvirio.shengkai.http.bean.MyNoteBooksBean;
import com.cyvirio.shengkai.http.bean.Result;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyNotesApi {

    /**
     * A POST, yet title and desc go out as URL query parameters, not in a form body.
     */
    @POST("index/user/addnotes")
    Observable<Result<Object[]>> addnotes(@Query("title") String title,
                                          @Query("desc") String desc);

    /**
     * The notebook id travels under the query key id.
     */
    @POST("index/user/delnotes")
    Observable<Result<Object>> delnotes(@Query("id") String notes_id);

    /**
     * Sends the notebook id together with the new title and desc.
     */
    @POST("index/user/editnotes")
    Observable<Result<Object[]>> editnotes(@Query("id") String id,
                                           @Query("title") String title,
                                           @Query("desc") String desc);

    //我的笔记列表
    @GET("index/user/notesl")
    Observable<Result<ArrayList<MyNoteBooksBean>>> notebooks();

    //获取笔记下面的笔记
    @GET("index/user/notelist")
    Observable<Result<ArrayList<MyNoteBean>>> notelist(@Query("notes_id") String noteId);

    //移动笔记
    @POST("index/user/tonotes")
    Observable<Result<Object[]>> tonotes(@Query("note_id") String noteId,
                                         @Query("notes_id") String notesId);
}
