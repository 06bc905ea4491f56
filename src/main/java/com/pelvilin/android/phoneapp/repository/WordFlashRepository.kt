/*
 * Wraps the word-flash server calls for learning content, challenge content, result commits and
 * the report list. Each method hands the WordFlashApi call and the expected payload type to
 * RepositoryUtils.extractData and returns the resulting Observable. Every call carries the token
 * explicitly, and the class holds nothing but the api.
 */
package com.pelvilin.android.phoneapp.repository

import com.google.gson.reflect.TypeToken
import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitChallengeResultBean
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitLearnResultBean
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetChallengeContentBean
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerReportBean
import com.pelvilin.android.phoneapp.repository.api.WordFlashApi
import io.reactivex.Observable

class WordFlashRepository(private val api: WordFlashApi) {

    /**
     * Sends the same api call as commitLearnResult but asks for the payload as Any, for callers
     * that need no typed result.
     */
    fun commitLearnResultObj(token: String, wordFlashReq: WordFlashReqBean): Observable<Any> =
        RepositoryUtils.extractData(api.commitLearnResult(token, wordFlashReq), Any::class.java)

    fun commitLearnResult(token: String, wordFlashReq: WordFlashReqBean): Observable<WordFlickerCommitLearnResultBean> =
        RepositoryUtils.extractData(api.commitLearnResult(token, wordFlashReq), WordFlickerCommitLearnResultBean::class.java)

    /**
     * A Class object cannot carry a list's element type. An anonymous TypeToken subclass therefore
     * captures List<WordFlickerGetLearnContentBeanVo> as a full Type, which goes to the
     * extractData overload that takes a Type.
     */
    fun getLearnContent(token: String, sectionId: Long): Observable<List<WordFlickerGetLearnContentBeanVo>> =
        RepositoryUtils.extractData(api.getLearnContent(token, sectionId),
            object : TypeToken<List<WordFlickerGetLearnContentBeanVo>>() {}.type)

    fun getChallengeContent(token: String, sectionId: Long): Observable<WordFlickerGetChallengeContentBean> =
        RepositoryUtils.extractData(api.getChallengeContent(token, sectionId), WordFlickerGetChallengeContentBean::class.java)

    fun commitChallengeResult(token: String, wordFlashReq: WordFlashReqBean): Observable<WordFlickerCommitChallengeResultBean> =
        RepositoryUtils.extractData(api.commitChallengeResult(token, wordFlashReq), WordFlickerCommitChallengeResultBean::class.java)

    /**
     * Paging arguments are Strings here and go to the api as given; sectionId is a Long.
     */
    fun getReportList(token: String, sectionId: Long, page: String, size: String): Observable<WordFlickerReportBean> =
        RepositoryUtils.extractData(api.getReportList(token, sectionId, page, size), WordFlickerReportBean::class.java)
}
