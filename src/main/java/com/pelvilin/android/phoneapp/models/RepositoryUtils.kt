/*
 * Unwraps AppResponse envelopes in RxJava streams. On code 200 the payload is converted to the
 * requested type by writing it back to JSON with Gson and parsing it again. Any other code logs
 * the message and emits AppRespException. extractDataRocky has no envelope and converts each
 * emitted value whole.
 */
package com.pelvilin.android.phoneapp.models

import android.util.Log

import com.google.gson.GsonBuilder

import com.pelvilin.android.phoneapp.exceptions.AppRespException
import com.pelvilin.android.phoneapp.utils.GsonUtils
import com.pelvilin.android.phoneapp.utils.LogUtils

import io.reactivex.Observable

import java.lang.reflect.Type

object RepositoryUtils {
    private val TAG = "RepositoryUtils"
    val mGson = GsonBuilder().create()
    fun <T> extractData(observable: Observable<AppResponse<Any>>, clazz: Class<T>): Observable<T> {
        return observable.flatMap { response: AppResponse<Any> ->
            if (response.code == 200) {

                LogUtils.logVeryLongLoge("888", "response :" + GsonUtils.toJson(response))
                // Since data is typed Any, it holds whatever generic form it was parsed into; the
                // JSON round trip rebuilds it as clazz.
                Observable.just(mGson.fromJson(mGson.toJson(response.data), clazz))

            } else {
                Log.e(TAG, response.message)
                // The error carries the whole response, so subscribers can read its code and
                // message.
                Observable.error<T>(AppRespException(response))
            }
        }
    }

    /**
     * Type overload for generic targets such as PageList of some item type, which a Class cannot
     * express.
     */
    fun <T> extractData(observable: Observable<AppResponse<Any>>, type: Type): Observable<T> {
        return observable.flatMap { response: AppResponse<Any> ->
            if (response.code == 200) {

                LogUtils.logVeryLongLoge("888", "response :" + GsonUtils.toJson(response))
                Observable.just<T>(mGson.fromJson<T>(mGson.toJson(response.data), type))

            } else {
                Log.e(TAG, response.message)
                Observable.error<T>(AppRespException(response))
            }
        }
    }

    fun <T> extractDataRocky(observable: Observable<Any>, clazz: Class<T>): Observable<T> {
        return observable.flatMap { response: Any ->
            Log.e(TAG, "extractDataRocky :$response")
            // No status check here: every emitted value is converted, whatever it contains.
            Observable.just(mGson.fromJson(mGson.toJson(response), clazz))
        }
    }
}
