/*
 * Exposes the password change and password reset calls of LoginApi. Each passes its arguments
 * through unchanged and sends the result through RepositoryUtils.extractDataRocky rather than
 * extractData, asking only for an untyped Any payload.
 */
package com.pelvilin.android.phoneapp.repository.rocky

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.repository.rocky.rockyapi.LoginApi
import io.reactivex.Observable

class LoginRepositoryRocky(private val api: LoginApi) {

    fun changePwd(memberKey: String, oldPassword: String, newPassword: String, authSign: String, authTime: String, plateKey: String): Observable<Any> =
        RepositoryUtils.extractDataRocky(api.changePwd(memberKey, oldPassword, newPassword, authSign, authTime, plateKey), Any::class.java)

    fun forgetPwd(mobile: String, password: String, authSign: String, authTime: String, plateKey: String): Observable<Any> =
        RepositoryUtils.extractDataRocky(api.forgetPwd(mobile, password, authSign, authTime, plateKey), Any::class.java)
}
