/*
 * Wraps one OkHttp client and one Retrofit instance, both built when the object is created, and
 * hands out typed API proxies through createApi. Each request passes the logging interceptor
 * first, then the header interceptor, then Stetho as a network interceptor. As a result, the
 * logger records each request without the device and token headers, while Stetho sees them.
 */
package com.pelvilin.android.phoneapp.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvilin.android.phoneapp.KeyValueCache
import com.orhanobut.logger.Logger

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetClient(val ctx: Context) {
    /**
     * 请求头设置
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(
            HttpLoggingInterceptor().setLevel(
                if ((ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            )
        )
        .readTimeout(60, TimeUnit.SECONDS)
        .addNetworkInterceptor(StethoInterceptor())
        .addInterceptor(
            object : Interceptor {
                // The token is read on every request, so a token saved or cleared later applies to
                // the next call. A null or empty token leaves only the device header.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val builder = original.newBuilder().addHeader("device", "android")
                    val token = KeyValueCache.getToken()
                    if (!TextUtils.isEmpty(token)) {
                        builder.addHeader("X-Auth-Token", token)
                        Logger.d("token attached")
                    }
                    return chain.proceed(builder.build())
                }
            }
        ).build()

    /**
     * The base URL is the phoneapp.api.url system property if set, otherwise a built-in default.
     * Retrofit requires it to end with a slash.
     */
    private var retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("phoneapp.api.url", "https://203.0.113.10/api-uat/"))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()
    fun <T> createApi(clazz: Class<T>): T = retrofit.create(clazz)

}
