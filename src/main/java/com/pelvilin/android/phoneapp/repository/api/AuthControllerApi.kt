/*
 * Declares the public auth endpoints for login, registration, password reset, image coordinates,
 * SMS codes, the course list, and third-party login and binding. Methods marked FormUrlEncoded put
 * only the password in the form body, while phone and codes travel in the query string. The rest
 * send POSTs with an empty body and query parameters only. Every call returns an Observable of
 * AppResponse with an untyped payload.
 */
package com.pelvilin.android.phoneapp.repository.api

import com.pelvilin.android.phoneapp.models.AppResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthControllerApi {
    @FormUrlEncoded
    @POST("pub/auth/login")
    fun loginApp(@Query("phone") phone: String, @Field("password") password: String): Observable<AppResponse<Any>>

    @FormUrlEncoded
    @POST("pub/auth/register")
    fun registerApp(
        @Query("phone") phone: String, @Query("code") code: String, @Field(
            "password"
        ) password: String
    ): Observable<AppResponse<Any>>


    @FormUrlEncoded
    @POST("pub/auth/reset-password")
    fun resetPassword(
        @Query("phone") phone: String, @Query("code") code: String, @Field(
            "password"
        ) password: String
    ): Observable<AppResponse<Any>>

    /**
     * getImageCoordinate and getImageCoordinateFirst hit the same path; the latter omits the
     * imageVerificationId query entirely.
     */
    @POST("pub/auth/getImageCoordinate")
    fun getImageCoordinate(
        @Query("phone") phone: String, @Query("imageVerificationId") imageVerificationId: Long
    ): Observable<AppResponse<Any>>

    @POST("pub/auth/getImageCoordinate")
    fun getImageCoordinateFirst(
        @Query("phone") phone: String
    ): Observable<AppResponse<Any>>


    @POST("pub/auth/verify-sms-code")
    fun verifySmsCode(@Query("phone") phone: String, @Query("code") code: String): Observable<AppResponse<Any>>

    /**
     * sendSmsCodeWithoutType below hits the same path but leaves out the type query. marginTop and
     * marginLeft are sent exactly as the given strings.
     */
    @POST("pub/auth/send-sms-code")
    fun sendSmsCode(
        @Query("phone") phone: String, @Query("imageKey") imageKey: String, @Query("marginTop") marginTop: String, @Query(
            "marginLeft"
        ) marginLeft: String, @Query("type") type: Int
    ): Observable<AppResponse<Any>>

    @POST("pub/auth/send-sms-code")
    fun sendSmsCodeWithoutType(
        @Query("phone") phone: String,
        @Query("imageKey") imageKey: String,
        @Query("marginTop") marginTop: String,
        @Query(
            "marginLeft"
        ) marginLeft: String
    ): Observable<AppResponse<Any>>

    /**
     * With no parameters, a request built through NetClient carries only the interceptor's device
     * header and, when one is cached, the token header.
     */
    @POST("pub/auth/newListCourse")
    fun listCourse(): Observable<AppResponse<Any>>

    @POST("pub/auth/third-platform-login")
    fun thirdPlatformLogin(
        @Query("platformType") platformType: Int,
        @Query("platformId") platformId: String,
        @Query("nickname") nickname: String,
        @Query("avatar") avatar: String
    ): Observable<AppResponse<Any>>

    @POST("pub/auth/third-platform-bindPhone")
    fun third_platform_bindPhone(
        @Query("platformType") platformType: Int,
        @Query("platformId") platformId: String, @Query(
            "phone"
        ) phone: String, @Query("code") code: String
    ): Observable<AppResponse<Any>>

    /**
     * Mixes query and form parameters: only password goes in the form body, and the other four go
     * in the URL.
     */
    @FormUrlEncoded
    @POST("pub/auth/third-platform-setPassword")
    fun third_platform_setPassword(
        @Query("platformType") platformType: Int,
        @Query("platformId") platformId: String, @Query(
            "phone"
        ) phone: String, @Query("code") code: String, @Field("password") password: String
    ): Observable<AppResponse<Any>>

}
