/*
 * Declares thought-move endpoints for section study and challenge details, paged reports and
 * result commits. Detail and report calls send form fields, except getThoughtMoveStudyDetailNew,
 * which uses a query parameter and passes the token header itself.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文件名称: ThoughtMoveApi
 * 类的介绍: 思维shift活动
 */
interface ThoughtMoveApi {
    @FormUrlEncoded
    @POST("api/thoughtMove/learn-detail")
    fun getThoughtMoveStudyDetail(@Field("sectionId") sectionId: Long): Observable<AppResponse<Any>>

    /**
     * Uses a different path from getThoughtMoveStudyDetail and is not form-encoded, so sectionId
     * travels in the query string of an empty POST.
     */
    @POST("api/thoughtMove/thought-move-detail")
    fun getThoughtMoveStudyDetailNew(
        @Header("X-Auth-Token") token: String, @Query("sectionId") sectionId:
        Long
    ): Observable<AppResponse<Any>>

    @FormUrlEncoded
    @POST("api/thoughtMove/challenge-detail")
    fun getThoughtMoveChallengeDetail(@Field("sectionId") sectionId: Long): Observable<AppResponse<Any>>

    @FormUrlEncoded
    @POST("api/thoughtMove/listReport")
    fun getThoughtMoveTranscript(@Field("sectionId") sectionId: Long, @Field("page") page:Int,@Field("size") size: Int): Observable<AppResponse<Any>>

    /**
     * Both commit methods take the same ThoughMoveResultBody type, serialized to JSON by Gson;
     * only the path decides learn versus challenge.
     */
    @POST("api/thoughtMove/commitLearn")
    fun commitThoughtMoveStudyResult(@Body thoughtMoveReq : ThoughMoveResultBody): Observable<AppResponse<Any>>

    @POST("api/thoughtMove/commitChallenge")
    fun commitThoughtMoveChallengeResult(@Body thoughtMoveReq : ThoughMoveResultBody): Observable<AppResponse<Any>>
}
