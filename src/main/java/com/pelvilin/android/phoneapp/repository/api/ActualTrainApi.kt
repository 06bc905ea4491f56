/*
 * Declares three endpoints for a section's actual-train data. Detail and paged report queries are
 * sent as form fields, and the result commit is sent as a Gson-serialized JSON body.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActualTrainApi {
    @FormUrlEncoded
    @POST("api/actualTrain/getActualTrainDetail")
    fun getActualTrainDetail(@Field("sectionId") sectionId: Long, @Field("part") part:Int ): Observable<AppResponse<Any>>

    @FormUrlEncoded
    @POST("api/actualTrain/listReport")
    fun getActualTrainListReport(@Field("sectionId") sectionId: Long, @Field("part") part:Int ,@Field("page") page: Int,@Field("size") size: Int): Observable<AppResponse<Any>>

    /**
     * Not form-encoded: the body object is converted to JSON by the Gson converter factory.
     */
    @POST("api/actualTrain/commit")
    fun commitActualTrainResult(@Body actualTrainReq : ActualTrainTranscriptBody): Observable<AppResponse<Any>>
}
