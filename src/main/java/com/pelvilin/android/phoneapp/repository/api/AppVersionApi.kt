/*
 * Declares one POST that sends appType in the query string with an empty body and returns an
 * untyped AppResponse.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Query

interface AppVersionApi {
    @POST("pub/version/getRecentVersion")
    fun getRecentVersion(@Query("appType") appType: Int): Observable<AppResponse<Any>>

}
