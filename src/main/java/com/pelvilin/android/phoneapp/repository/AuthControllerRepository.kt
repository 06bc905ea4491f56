/*
 * Covers account work against AuthControllerApi: logins, sign-up, password and SMS flows, image
 * checks, the course list and third-party accounts. Each method forwards its arguments unchanged
 * to an api call and hands that call, with the reply class, to RepositoryUtils.extractData.
 * Methods typed Observable<Any> pass Any::class.java, so their replies stay untyped.
 */
package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean
import com.pelvilin.android.phoneapp.models.vos.authcontroller.LoginAppBean
import com.pelvilin.android.phoneapp.models.vos.authcontroller.QuestionBean
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ThirdPlatformBindPhoneBean
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ThirdPlatformLoginBean
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ThirdPlatformSetPasswordBean
import com.pelvilin.android.phoneapp.repository.api.AuthControllerApi
import io.reactivex.Observable

class AuthControllerRepository(private val api: AuthControllerApi) {

    /**
     * Phone and password are passed as given; nothing here trims or encodes them.
     */
    fun loginApp(phone: String, password: String): Observable<LoginAppBean> =
        RepositoryUtils.extractData(api.loginApp(phone, password), LoginAppBean::class.java)

    fun registerApp(phone: String, code: String, password: String): Observable<Any> =
        RepositoryUtils.extractData(api.registerApp(phone, code, password), Any::class.java)

    fun resetPassword(phone: String, code: String, password: String): Observable<Any> =
        RepositoryUtils.extractData(api.resetPassword(phone, code, password), Any::class.java)

    /**
     * imageKey, marginTop and marginLeft travel as strings next to the phone, and type is
     * forwarded untouched, so its meaning lives with the api.
     */
    fun sendSmsCode(phone: String, imageKey: String, marginTop: String, marginLeft: String, type: Int): Observable<Any> =
        RepositoryUtils.extractData(api.sendSmsCode(phone, imageKey, marginTop, marginLeft, type), Any::class.java)

    fun verifySmsCode(phone: String, code: String): Observable<Any> =
        RepositoryUtils.extractData(api.verifySmsCode(phone, code), Any::class.java)

    /** Without an id the backend issues a fresh captcha; with one it replaces that captcha. */
    fun getImageCoordinate(phone: String, imageVerificationId: Long?): Observable<GetImageCoordinateBean> =
        RepositoryUtils.extractData(
            if (imageVerificationId == null) api.getImageCoordinateFirst(phone)
            else api.getImageCoordinate(phone, imageVerificationId),
            GetImageCoordinateBean::class.java
        )

    /**
     * The course list reply is read as QuestionBean.
     */
    fun listCourse(): Observable<QuestionBean> =
        RepositoryUtils.extractData(api.listCourse(), QuestionBean::class.java)

    /**
     * Forwards the platform type and id with the nickname and avatar in one call; the reply is
     * read as ThirdPlatformLoginBean.
     */
    fun thirdPlatformLogin(platformType: Int, platformId: String, nickname: String, avatar: String): Observable<ThirdPlatformLoginBean> =
        RepositoryUtils.extractData(api.thirdPlatformLogin(platformType, platformId, nickname, avatar), ThirdPlatformLoginBean::class.java)

    /**
     * Keeps the api's snake_case name and sends the platform type and id together with the phone
     * and code.
     */
    fun third_platform_bindPhone(platformType: Int, platformId: String, phone: String, code: String): Observable<ThirdPlatformBindPhoneBean> =
        RepositoryUtils.extractData(api.third_platform_bindPhone(platformType, platformId, phone, code), ThirdPlatformBindPhoneBean::class.java)

    /**
     * Same arguments as the bind call plus the new password; the reply is read as
     * ThirdPlatformSetPasswordBean.
     */
    fun third_platform_setPassword(platformType: Int, platformId: String, phone: String, code: String, password: String): Observable<ThirdPlatformSetPasswordBean> =
        RepositoryUtils.extractData(api.third_platform_setPassword(platformType, platformId, phone, code, password), ThirdPlatformSetPasswordBean::class.java)
}
