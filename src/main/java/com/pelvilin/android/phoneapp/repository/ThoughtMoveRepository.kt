/*
 * Wraps ThoughtMoveApi for study and challenge. Each method widens its Int section id to Long
 * where needed, makes one api call and passes it with the reply class to
 * RepositoryUtils.extractData.
 */
package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeTranscriptVo
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeVo
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo
import com.pelvilin.android.phoneapp.repository.api.ThoughtMoveApi
import io.reactivex.Observable

class ThoughtMoveRepository(private val api: ThoughtMoveApi) {

    /**
     * The only call here that takes a token, forwarded before the widened section id.
     */
    fun getThoughtMoveStudyDetailNew(token: String, sectionId: Int): Observable<ThoughtMoveStudyVo> =
        RepositoryUtils.extractData(api.getThoughtMoveStudyDetailNew(token, sectionId.toLong()), ThoughtMoveStudyVo::class.java)

    fun getThoughtMoveChallengeDetail(sectionId: Int): Observable<ThoughtMoveChallengeVo> =
        RepositoryUtils.extractData(api.getThoughtMoveChallengeDetail(sectionId.toLong()), ThoughtMoveChallengeVo::class.java)

    /**
     * Calls api.getThoughtMoveTranscript; page and size pass through unchanged.
     */
    fun getThoughtMoveChallengeTranscript(sectionId: Int, page: Int, size: Int): Observable<TMoveChallengeTranscriptVo> =
        RepositoryUtils.extractData(api.getThoughtMoveTranscript(sectionId.toLong(), page, size), TMoveChallengeTranscriptVo::class.java)

    /**
     * Study and challenge results share the ThoughMoveResultBody type but go to different api
     * calls; both replies are read as ResponseResultVo.
     */
    fun commitThoughtMoveStudyTranscript(thoughtMoveReq: ThoughMoveResultBody): Observable<ResponseResultVo> =
        RepositoryUtils.extractData(api.commitThoughtMoveStudyResult(thoughtMoveReq), ResponseResultVo::class.java)

    /**
     * Sends the same body type to api.commitThoughtMoveChallengeResult.
     */
    fun commitThoughtMoveChallengeTranscript(thoughtMoveReq: ThoughMoveResultBody): Observable<ResponseResultVo> =
        RepositoryUtils.extractData(api.commitThoughtMoveChallengeResult(thoughtMoveReq), ResponseResultVo::class.java)
}
