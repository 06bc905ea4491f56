package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.repository.api.PersonalCenterApi
import io.reactivex.Observable

class PersonalCenterRepository(private val api: PersonalCenterApi) {

    fun changePassword(token: String, oldPassword: String, newPassword: String): Observable<Any> =
        RepositoryUtils.extractData(api.changePassword(token, oldPassword, newPassword), Any::class.java)
}
