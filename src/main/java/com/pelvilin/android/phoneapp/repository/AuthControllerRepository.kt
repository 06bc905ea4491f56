package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.authcontroller.LoginAppBean
import com.pelvilin.android.phoneapp.repository.api.AuthControllerApi
import io.reactivex.Observable

class AuthControllerRepository(private val api: AuthControllerApi) {

    fun loginApp(phone: String, password: String): Observable<LoginAppBean> =
        RepositoryUtils.extractData(api.loginApp(phone, password), LoginAppBean::class.java)

    fun registerApp(phone: String, code: String, password: String): Observable<Any> =
        RepositoryUtils.extractData(api.registerApp(phone, code, password), Any::class.java)

    fun resetPassword(phone: String, code: String, password: String): Observable<Any> =
        RepositoryUtils.extractData(api.resetPassword(phone, code, password), Any::class.java)

    fun sendSmsCode(phone: String, imageKey: String, marginTop: String, marginLeft: String, type: Int): Observable<Any> =
        RepositoryUtils.extractData(api.sendSmsCode(phone, imageKey, marginTop, marginLeft, type), Any::class.java)

    fun verifySmsCode(phone: String, code: String): Observable<Any> =
        RepositoryUtils.extractData(api.verifySmsCode(phone, code), Any::class.java)
}
