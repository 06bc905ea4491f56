/*
 * Wraps PersonalCenterApi for the profile, books, messages, avatar and amount calls. Every method
 * except bindInviteCode takes the caller's token and forwards it as the first api argument. Each
 * call goes with its reply class or type to RepositoryUtils.extractData.
 */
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

    /**
     * Old and new passwords go out as given; nothing here compares them or checks length.
     */
    fun changePassword(token: String, oldPassword: String, newPassword: String): Observable<Any> =
        RepositoryUtils.extractData(api.changePassword(token, oldPassword, newPassword), Any::class.java)

    /**
     * page and size pass through unchanged. The reply type is written with its full package name
     * instead of an import.
     */
    fun getRecordList(token: String, page: Int, size: Int): Observable<com.pelvilin.android.phoneapp.models.vos.authcontroller.GetRecordListBean> =
        RepositoryUtils.extractData(api.getRecordList(token, page, size), com.pelvilin.android.phoneapp.models.vos.authcontroller.GetRecordListBean::class.java)

    /**
     * Sends only the token and reads the reply as GetEnglishAnalyzeBean.
     */
    fun getEnglishAnalyze(token: String): Observable<com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean> =
        RepositoryUtils.extractData(api.getEnglishAnalyze(token), com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean::class.java)

    /** type 1 phonetics (status -1: all), 2 word book (status 1 error, 2 new word, 3 grasped), 3 syntax book (3 grasped, 4 not grasped). */
    fun getBookList(token: String, type: Int, status: Int): Observable<com.pelvilin.android.phoneapp.models.vos.main.WordBookBean> =
        RepositoryUtils.extractData(api.getBookList(token, type, status), com.pelvilin.android.phoneapp.models.vos.main.WordBookBean::class.java)

    /** bookIds: comma-separated book entry ids; type 1 moves them to the grasped list, 2 to the new-word book. */
    fun moveBookNew(token: String, bookIds: String, type: Int): Observable<Any> =
        RepositoryUtils.extractData(api.moveBookNew(token, bookIds, type), Any::class.java)

    /**
     * A class literal cannot carry List<SyntaxIdBean>, since generics are erased at runtime. An
     * anonymous TypeToken subclass captures the full type, and extractData receives it as a Type.
     */
    fun getBookSyntaxDetail(token: String, syntaxId: Long): Observable<List<com.pelvilin.android.phoneapp.models.vos.main.SyntaxIdBean>> =
        RepositoryUtils.extractData(api.getBookSyntaxDetail(token, syntaxId),
            object : com.google.gson.reflect.TypeToken<List<com.pelvilin.android.phoneapp.models.vos.main.SyntaxIdBean>>() {}.type)

    fun getListMessage(token: String, page: Int, size: Int): Observable<com.pelvilin.android.phoneapp.models.vos.authcontroller.MyMessageBean> =
        RepositoryUtils.extractData(api.getListMessage(token, page, size), com.pelvilin.android.phoneapp.models.vos.authcontroller.MyMessageBean::class.java)

    /**
     * Forwards the token and one message id; the reply is read untyped as Any.
     */
    fun setMessageIsRead(token: String, messageId: Long): Observable<Any> =
        RepositoryUtils.extractData(api.setMessageIsRead(token, messageId), Any::class.java)

    fun getPersonalInfo(token: String): Observable<PersonalInfoBean> =
        RepositoryUtils.extractData(api.getPersonalInfo(token), PersonalInfoBean::class.java)

    /** An empty nickname leaves the nickname as it is. */
    fun modifyPersonalInfoNew(token: String, nickname: String, sex: Int, notifyTag: Boolean, audioRankTag: Boolean): Observable<ModifyInfoBean> =
        RepositoryUtils.extractData(api.modifyPersonalInfoNew(token, nickname, sex, notifyTag, audioRankTag), ModifyInfoBean::class.java)

    /**
     * The only call here without a token; the invite code is sent as given.
     */
    fun bindInviteCode(inviteCode: String): Observable<Any> =
        RepositoryUtils.extractData(api.bindInviteCode(inviteCode), Any::class.java)

    /**
     * The caller builds the MultipartBody with the file; it is passed on untouched.
     */
    fun editAvatar(token: String, multipartFile: MultipartBody): Observable<EditAvatarBean> =
        RepositoryUtils.extractData(api.editAvatar(token, multipartFile), EditAvatarBean::class.java)

    /**
     * Sends only the token; the reply is read as GetAmountBean.
     */
    fun getAmount(token: String): Observable<GetAmountBean> =
        RepositoryUtils.extractData(api.getAmount(token), GetAmountBean::class.java)
}
