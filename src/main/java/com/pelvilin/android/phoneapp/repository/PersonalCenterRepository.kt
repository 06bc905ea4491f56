package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.repository.api.PersonalCenterApi
import io.reactivex.Observable

class PersonalCenterRepository(private val api: PersonalCenterApi) {

    fun changePassword(token: String, oldPassword: String, newPassword: String): Observable<Any> =
        RepositoryUtils.extractData(api.changePassword(token, oldPassword, newPassword), Any::class.java)

    fun getRecordList(token: String, page: Int, size: Int): Observable<com.pelvilin.android.phoneapp.models.vos.authcontroller.GetRecordListBean> =
        RepositoryUtils.extractData(api.getRecordList(token, page, size), com.pelvilin.android.phoneapp.models.vos.authcontroller.GetRecordListBean::class.java)

    fun getEnglishAnalyze(token: String): Observable<com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean> =
        RepositoryUtils.extractData(api.getEnglishAnalyze(token), com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean::class.java)
}
