/*
 * Declares the Retrofit endpoints for a section's imitation study: fetching learn, challenge and
 * holographic detail data, paging through records, and committing learn or challenge results.
 * Every call returns an RxJava Observable of AppResponse<Any>, so callers must map the untyped
 * payload themselves. The methods take the section id in two ways, as form fields in a
 * form-encoded body or as query parameters. Only the query-parameter methods take an explicit
 * X-Auth-Token header.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateReqBean
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WholeImitateApi {

    @FormUrlEncoded
    @POST("api/holographic-imitation/learn-detail")
    fun getWholeImitateStudyDetail(@Field("sectionId") sectionId: Int): Observable<AppResponse<Any>>

    /**
     * The body object is serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("api/holographic-imitation/commitLearn")
    fun commitWholeImitateResult(@Body holographicReq: WholeImitateStudyBody): Observable<AppResponse<Any>>

    //新接口
    @POST("api/holographic-imitation/commitLearnResult")
    fun commitWholeImitateResultNew(@Body holographicReq: WholeImitateStudyBody): Observable<AppResponse<Any>>


    /**
     * page and size select one slice of the records, and type narrows which records are returned.
     */
    @FormUrlEncoded
    @POST("api/holographic-imitation/listRecord")
    fun getWholeImitateStudyRecordList(
        @Field("sectionId") sectionId: Int,
        @Field("type") type: Int,
        @Field("page") page: Int,
        @Field("size") size: Int
    ): Observable<AppResponse<Any>>

    /**
     * This hits the same path as the form-encoded list call, but sends every value in the query
     * string, takes sectionId as Long and supplies the token explicitly.
     */
    @POST("api/holographic-imitation/listRecord")
    fun getRecordListHolo(    @Header("X-Auth-Token") accessToken: String,
                              @Query("sectionId") sectionId: Long,
                              @Query("type") type: Int,
                              @Query("page") page: Int,
                              @Query("size") size: Int
    ): Observable<AppResponse<Any>>

    /**
     * This is a POST with no body, so sectionId travels only in the query string.
     */
    @POST("api/holographic-imitation/challenge-detail")
    fun getChallengeDetail(
        @Header("X-Auth-Token") accessToken: String,
        @Query("sectionId") sectionId: Int
    ): Observable<AppResponse<Any>>


    @POST("api/holographic-imitation/commitChallenge")
    fun commitChallengeResult(@Header("X-Auth-Token") accessToken: String, @Body wholeImitateReq: WholeImitateReqBean): Observable<AppResponse<Any>>



    /**
     * sectionId is a Long here, while challenge-detail takes an Int.
     */
    @POST("api/holographic-imitation/holographicImitation-detail")
    fun getHolographicImitationDetail(@Header("X-Auth-Token") accessToken: String, @Query("sectionId") sectionId: Long): Observable<AppResponse<Any>>

}
