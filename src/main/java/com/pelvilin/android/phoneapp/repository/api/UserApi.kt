/*
 * Declares two form-encoded POSTs to the same dynamic-list path, one sending an account field and
 * the other sending pageNum and pageSize. Both return untyped AppResponse observables.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 文件名称: UserApi
 * 类的介绍: 用户
 */
interface UserApi {
    @FormUrlEncoded
    @POST("api/dynamic/listAttentionDynamic")
    fun getHomeVeckansValue(@Field("account") account: Int): Observable<AppResponse<Any>>

    //获取话题列表
    @FormUrlEncoded
    @POST("api/dynamic/listAttentionDynamic")
    fun getHomepageTopics(@Field("pageNum") pageNum: Int,@Field("pageSize") pageSize: Int): Observable<AppResponse<Any>>
}
