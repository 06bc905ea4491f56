/*
 * Declares home-page endpoints for courses, sections, the recording rank list with its likes and
 * comments, and share images. Most calls rely on the client's interceptor for the token;
 * chooseCourse instead takes X-Auth-Token as a parameter.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文件名称: HomeIndexApi
 * 类的介绍: 首页
 */
interface HomeIndexApi {
    /**
     * Takes no parameters, so the POST goes out with an empty body.
     */
    @POST("api/index/index")
    fun getHomeIndex(): Observable<AppResponse<Any>>

    /**
     * size is a Long while page is an Int; both are form-encoded as decimal text, so the types
     * only limit what callers can pass.
     */
    @FormUrlEncoded
    @POST("api/index/getCourseDetail")
    fun getCourseDetail(@Field("page") page: Int,@Field("size") size: Long): Observable<AppResponse<Any>>

    /**
     * Not form-encoded: learnGoal and englishBasic go in the query string, and the POST body is
     * empty.
     */
    @POST("api/index/chooseCourse")
    fun chooseCourse(
        @Header("X-Auth-Token") token: String, @Query("learnGoal") learnGoal: Int, @Query(
            "englishBasic"
        ) englishBasic: Int
    ): Observable<AppResponse<Any>>


    @FormUrlEncoded
    @POST("api/index/todayCourseDetail")
    fun getTodayCourse(@Field("sectionId") sectionId: Long): Observable<AppResponse<Any>>

    @FormUrlEncoded
    @POST("api/index/clearSectionProgress")
    fun clearSectionProgress(@Field("sectionId") sectionId: Long): Observable<AppResponse<Any>>

    @POST("api/index/getCurrentSection")
    fun getCurrentSection(): Observable<AppResponse<Any>>

    //获取录音上传中心
    @FormUrlEncoded
    @POST("api/rank/listRank")
    fun getVoiceListRank(@Field("page") page: Int,@Field("size") size: Long): Observable<AppResponse<Any>>


    //点赞或不点赞
    @FormUrlEncoded
    @POST("api/rank/like")
    fun updateIsLike(@Field("rankId") rankId: Int, @Field("isLike")isLike:Boolean): Observable<AppResponse<Any>>

    //点赞评论
    @FormUrlEncoded
    @POST("api/rank/likeComment")
    fun updateCommentIsLike( @Field("commentId") commentId: Int,@Field("isLike") isLike:Boolean): Observable<AppResponse<Any>>

    //发布评论
    @FormUrlEncoded
    @POST("api/rank/comment")
    fun commitComment( @Field("rankId") rankId: Long,@Field("atAccountId")atAccountId:Long,@Field("content")content:String): Observable<AppResponse<Any>>

    //获取分享图片
    @GET("pub/share/getShareImage")
    fun getShareImage(@Query("shareImageId") shareImageId:Long):Observable<AppResponse<Any>>


    /**
     * The rankId form field is a Long here, while updateIsLike and getCommentDetail take rankId as
     * an Int.
     */
    @FormUrlEncoded
    @POST("api/rank/playAudio")
    fun playAudio(@Field("rankId") rankId: Long): Observable<AppResponse<Any>>

    //获取录音界面的具体内容
    @FormUrlEncoded
    @POST("api/rank/detail")
    fun getCommentDetail( @Field("rankId") rankId: Int,@Field("page")page:Int,@Field("size")size:Long): Observable<AppResponse<Any>>


}
