/*
 * Declares the Retrofit endpoints for word flash study: loading learn and challenge content,
 * saving per-word progress, paging reports, and committing learn or challenge results. Each method
 * takes the X-Auth-Token header explicitly and returns an Observable of AppResponse<Any> for the
 * caller to parse.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WordFlashApi{
    @POST("api/wordFlash/learn")
    fun getLearnContent(@Header("X-Auth-Token") accessToken:String,@Query("sectionId") sectionId:Long):Observable<AppResponse<Any>>


    /**
     * Progress is reported one word at a time, identified by wordId within the section.
     */
    @POST("api/wordFlash/updateProcess")
    fun updateProcess(@Header("X-Auth-Token") accessToken:String,
                      @Query("sectionId") sectionId:Long,
                      @Query("wordId") wordId:Long):Observable<AppResponse<Any>>

    /**
     * page and size are Strings here and go into the query exactly as the caller formats them.
     */
    @POST("api/wordFlash/listReport")
    fun getReportList(@Header("X-Auth-Token") accessToken:String,
                     @Query("sectionId") sectionId:Long,
                     @Query("page") page:String,
                     @Query("size") size:String):Observable<AppResponse<Any>>


    /**
     * Learn and challenge commits share the WordFlashReqBean body type, and only the path tells
     * the server which result it is.
     */
    @POST("api/wordFlash/commitChallenge")
    fun commitChallengeResult(@Header("X-Auth-Token") accessToken:String, @Body wordFlashReq: WordFlashReqBean):Observable<AppResponse<Any>>

    @POST("api/wordFlash/challenge")
    fun getChallengeContent(@Header("X-Auth-Token") accessToken:String, @Query("sectionId") sectionId:Long):Observable<AppResponse<Any>>

    @POST("api/wordFlash/commitLearn")
    fun commitLearnResult(@Header("X-Auth-Token") accessToken:String, @Body wordFlashReq: WordFlashReqBean):Observable<AppResponse<Any>>



}
