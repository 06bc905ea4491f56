package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.authcontroller.EditAvatarBean
import com.pelvilin.android.phoneapp.models.vos.main.GetAmountBean
import com.pelvilin.android.phoneapp.models.vos.main.ModifyInfoBean
import com.pelvilin.android.phoneapp.models.vos.main.PersonalInfoBean
import com.pelvilin.android.phoneapp.repository.api.PersonalCenterApi
import io.reactivex.Observable
import okhttp3.MultipartBody

class PersonalCenterRepository(private val api: PersonalCenterApi) {

    fun changePassword(token: String, oldPassword: String, newPassword: String): Observable<Any> =
        RepositoryUtils.extractData(api.changePassword(token, oldPassword, newPassword), Any::class.java)

    fun getPersonalInfo(token: String): Observable<PersonalInfoBean> =
        RepositoryUtils.extractData(api.getPersonalInfo(token), PersonalInfoBean::class.java)

    /** An empty nickname leaves the nickname as it is. */
    fun modifyPersonalInfoNew(token: String, nickname: String, sex: Int, notifyTag: Boolean, audioRankTag: Boolean): Observable<ModifyInfoBean> =
        RepositoryUtils.extractData(api.modifyPersonalInfoNew(token, nickname, sex, notifyTag, audioRankTag), ModifyInfoBean::class.java)

    fun bindInviteCode(inviteCode: String): Observable<Any> =
        RepositoryUtils.extractData(api.bindInviteCode(inviteCode), Any::class.java)

    fun editAvatar(token: String, multipartFile: MultipartBody): Observable<EditAvatarBean> =
        RepositoryUtils.extractData(api.editAvatar(token, multipartFile), EditAvatarBean::class.java)

    fun getAmount(token: String): Observable<GetAmountBean> =
        RepositoryUtils.extractData(api.getAmount(token), GetAmountBean::class.java)
}
