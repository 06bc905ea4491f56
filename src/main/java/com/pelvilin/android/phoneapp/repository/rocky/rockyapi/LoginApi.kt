/*
 * Declares form-encoded Retrofit calls for logging in, changing a password and resetting a
 * forgotten password. Each request sends authSign, authTime and plateKey alongside the action's
 * own fields, and callers must compute and supply all of them. Responses are untyped Any. Both
 * login methods post the same fields to the same path and differ only in return type: an
 * Observable for reactive chains or a Call for direct execution.
 */
package com.pelvilin.android.phoneapp.repository.rocky.rockyapi

import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    /**
     * Identifies the member by memberKey and requires the old password, while forgetPwd identifies
     * the member by mobile and needs no old password.
     */
    @FormUrlEncoded
    @POST("memberApi/changePwd")
    fun changePwd(@Field("memberKey") memberKey: String,
                  @Field("oldPassword") oldPassword: String,
                  @Field("newPassword") newPassword: String,
                  @Field("authSign") authSign: String,
                  @Field("authTime") authTime: String,
                  @Field("plateKey") plateKey: String
                  ): Observable<Any>

    @FormUrlEncoded
    @POST("memberApi/forgetPwd")
    fun forgetPwd(@Field("mobile") mobile: String,
                  @Field("password") password: String,
                  @Field("authSign") authSign: String,
                  @Field("authTime") authTime: String,
                  @Field("plateKey") plateKey: String
    ): Observable<Any>

    @FormUrlEncoded
    @POST("loginApi/login")
    fun loginApp(@Field("authSign") authSign: String,
                 @Field("authTime") authTime: String,
                 @Field("ipAddress") ipAddress: String,
                 @Field("mobile") mobile: String,
                 @Field("password") password: String,
                 @Field("plateKey") plateKey: String,
                 @Field("weixinType") weixinType: String
    ): Observable<Any>

    /**
     * A Call can be run with execute(), which blocks until the response arrives and so must stay
     * off the Android main thread, or with enqueue() for a callback.
     */
    @FormUrlEncoded
    @POST("loginApi/login")
    fun loginAppRequest(@Field("authSign") authSign: String,
                        @Field("authTime") authTime: String,
                        @Field("ipAddress") ipAddress: String,
                        @Field("mobile") mobile: String,
                        @Field("password") password: String,
                        @Field("plateKey") plateKey: String,
                        @Field("weixinType") weixinType: String
    ): Call<Any>
}
