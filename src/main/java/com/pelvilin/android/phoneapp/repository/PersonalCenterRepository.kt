package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.repository.api.PersonalCenterApi
import io.reactivex.Observable

class PersonalCenterRepository(private val api: PersonalCenterApi) {

    fun changePassword(token: String, oldPassword: String, newPassword: String): Observable<Any> =
        RepositoryUtils.extractData(api.changePassword(token, oldPassword, newPassword), Any::class.java)

    fun getListMessage(token: String, page: Int, size: Int): Observable<com.pelvilin.android.phoneapp.models.vos.authcontroller.MyMessageBean> =
        RepositoryUtils.extractData(api.getListMessage(token, page, size), com.pelvilin.android.phoneapp.models.vos.authcontroller.MyMessageBean::class.java)

    fun setMessageIsRead(token: String, messageId: Long): Observable<Any> =
        RepositoryUtils.extractData(api.setMessageIsRead(token, messageId), Any::class.java)
}
