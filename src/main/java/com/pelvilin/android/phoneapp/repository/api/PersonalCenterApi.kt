/*
 * Declares personal-center endpoints for the profile, password, avatar, book lists, records,
 * messages and amount. Most methods take the token as an explicit X-Auth-Token header parameter,
 * while bindInviteCode has none and depends on whatever headers the client adds. Several paths are
 * declared more than once with different parameter sets, so callers pick the variant that matches
 * the fields they want to send.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse
import com.pelvilin.android.phoneapp.models.vos.main.AccountDTOBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文件名称: PersonalCenterApi
 * 类的介绍: 个人中心
 */
interface PersonalCenterApi {
    @POST("api/personal-center/info")
    fun getPersonalInfo(@Header("X-Auth-Token") token: String): Observable<AppResponse<Any>>

    @FormUrlEncoded
    @POST("api/personal-center/changePassword")
    fun changePassword(@Header("X-Auth-Token") token: String,@Field("oldPassword") oldPassword:String,@Field("newPassword") newPassword:String): Observable<AppResponse<Any>>


    /**
     * Sends nickname, sex and both tags as query parameters with an empty body.
     * modifyPersonalInfoNew_ModifySex below is the same call without nickname, so nickname is
     * simply absent from that URL.
     */
    @POST("api/personal-center/modify-info")
    fun modifyPersonalInfoNew(@Header("X-Auth-Token") token: String,@Query("nickname")nickname:String,@Query("sex")sex:Int,@Query("notifyTag")notifyTag:Boolean,@Query("audioRankTag")audioRankTag:Boolean): Observable<AppResponse<Any>>

    //修改个人信息--只修改一个
    @POST("api/personal-center/modify-info")
    fun modifyPersonalInfoNew_ModifySex(@Header("X-Auth-Token") token: String,@Query("sex")sex:Int,@Query("notifyTag")notifyTag:Boolean,@Query("audioRankTag")audioRankTag:Boolean): Observable<AppResponse<Any>>

    /**
     * A third variant of modify-info: the AccountDTOBean is serialized to JSON by Gson and sent as
     * the body instead of as query parameters.
     */
    @POST("api/personal-center/modify-info")
    fun modifyPersonalInfo(
        @Header("X-Auth-Token") token: String, @Body accountDTO: AccountDTOBean
    ): Observable<AppResponse<Any>>

    //绑定邀请码
    @POST("api/personal-center/bindInviteCode")
    fun bindInviteCode(@Query("inviteCode") inviteCode: String): Observable<AppResponse<Any>>


    /**
     * Not marked Multipart: a MultipartBody is a RequestBody, which Retrofit passes through
     * unconverted. The caller therefore builds the parts, and the body's own content type is sent.
     */
    @POST("api/personal-center/editAvatar")
    fun editAvatar(@Header("X-Auth-Token") token: String,@Body multipartFile: MultipartBody): Observable<AppResponse<Any>>


    //我的书单
    @POST("api/personal-center/book-list")
    fun getBookList(@Header("X-Auth-Token") token: String,@Query("type") type: Int, @Query("status")status:Int): Observable<AppResponse<Any>>

    //移动书籍
    @POST("api/personal-center/book-move")
    fun moveBookNew(@Header("X-Auth-Token") token: String,@Query("bookId") bookId: String, @Query("type")type: Int): Observable<AppResponse<Any>>
    /**
     * Same path as moveBookNew, but bookId is a Long instead of a String. Both become query text,
     * so bookId 42 and "42" yield the same request.
     */
    @POST("api/personal-center/book-move")
    fun moveBook(@Header("X-Auth-Token") token: String,@Query("bookId") bookId: Long, @Query("type")type: Int): Observable<AppResponse<Any>>

    //书籍详情页
    @POST("api/personal-center/book-syntax-detail")
    fun getBookSyntaxDetail(@Header("X-Auth-Token") token: String,@Query("syntaxId") syntaxId: Long): Observable<AppResponse<Any>>

    @POST("api/personal-center/getEnglishAnalyze")
    fun getEnglishAnalyze(@Header("X-Auth-Token") token: String): Observable<AppResponse<Any>>

    @POST("api/personal-center/listRecord")
    fun getRecordList(@Header("X-Auth-Token") token: String, @Query("page") page: Int, @Query("size") size: Int): Observable<AppResponse<Any>>

    @POST("api/personal-center/listMessage")
    fun getListMessage(@Header("X-Auth-Token") token: String, @Query("page") page: Int, @Query("size") size: Int): Observable<AppResponse<Any>>

    @POST("api/personal-center/amount")
    fun getAmount(@Header("X-Auth-Token") token: String): Observable<AppResponse<Any>>

    //设置已读
    @POST("api/personal-center/setMessageIsRead")
    fun setMessageIsRead(@Header("X-Auth-Token") token: String,@Query("messageId") messageId: Long): Observable<AppResponse<Any>>

}
