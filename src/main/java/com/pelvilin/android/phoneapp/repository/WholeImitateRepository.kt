/*
 * Gives callers reactive access to the whole-imitate server calls: study and challenge details,
 * record lists and result commits. Each method passes the matching WholeImitateApi call and the
 * class the payload should become to RepositoryUtils.extractData, then returns that Observable as
 * it is. The class keeps no state beyond the api it is given.
 */
package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateChallengeReportBean
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCommitChallengeResultHolo
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateGetChallengeDetailBean
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateReqBean
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyBody
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyRecordListVo
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo
import com.pelvilin.android.phoneapp.repository.api.WholeImitateApi
import io.reactivex.Observable

class WholeImitateRepository(private val api: WholeImitateApi) {

    /**
     * The section id is a Long here, while the record-list methods take an Int section id.
     */
    fun getHolographicImitationDetail(token: String, sectionId: Long): Observable<WholeImitateStudyVo> =
        RepositoryUtils.extractData(api.getHolographicImitationDetail(token, sectionId), WholeImitateStudyVo::class.java)

    fun commitWholeImitateResult(body: WholeImitateStudyBody): Observable<ResponseResultVo> =
        RepositoryUtils.extractData(api.commitWholeImitateResult(body), ResponseResultVo::class.java)

    /**
     * Takes the same body and returns the same result type as commitWholeImitateResult. Only the
     * api method differs, so picking one of the two decides which server call receives the result.
     */
    fun commitWholeImitateResultNew(body: WholeImitateStudyBody): Observable<ResponseResultVo> =
        RepositoryUtils.extractData(api.commitWholeImitateResultNew(body), ResponseResultVo::class.java)

    fun getWholeImitateStudyRecordList(sectionId: Int, type: Int, page: Int, size: Int): Observable<WholeImitateStudyRecordListVo> =
        RepositoryUtils.extractData(api.getWholeImitateStudyRecordList(sectionId, type, page, size), WholeImitateStudyRecordListVo::class.java)

    /**
     * Reads the same api call as getWholeImitateStudyRecordList with the same arguments. Only the
     * class handed to extractData differs, so the payload is read as a
     * WholeImitateChallengeReportBean.
     */
    fun getWholeImitateChallengeRecordList(sectionId: Int, type: Int, page: Int, size: Int): Observable<WholeImitateChallengeReportBean> =
        RepositoryUtils.extractData(api.getWholeImitateStudyRecordList(sectionId, type, page, size), WholeImitateChallengeReportBean::class.java)

    fun getChallengeDetail(token: String, sectionId: Int): Observable<WholeImitateGetChallengeDetailBean> =
        RepositoryUtils.extractData(api.getChallengeDetail(token, sectionId), WholeImitateGetChallengeDetailBean::class.java)

    /**
     * The token travels as a separate argument next to the request bean, unlike the commit methods
     * above, which take only a body.
     */
    fun commitChallengeResult(token: String, req: WholeImitateReqBean): Observable<WholeImitateCommitChallengeResultHolo> =
        RepositoryUtils.extractData(api.commitChallengeResult(token, req), WholeImitateCommitChallengeResultHolo::class.java)
}
