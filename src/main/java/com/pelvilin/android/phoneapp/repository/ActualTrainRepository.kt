/*
 * Connects the actual-training screens to ActualTrainApi. Each method makes one api call and
 * passes it, together with the class the reply should be read as, to RepositoryUtils.extractData.
 * It returns that Observable unchanged.
 */
package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptBody
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptListVo
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainVo
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo
import com.pelvilin.android.phoneapp.repository.api.ActualTrainApi
import io.reactivex.Observable

class ActualTrainRepository(private val api: ActualTrainApi) {

    fun getActualTrainDetail(sectionId: Long, part: Int): Observable<ActualTrainVo> =
        RepositoryUtils.extractData(api.getActualTrainDetail(sectionId, part), ActualTrainVo::class.java)

    /**
     * sectionId, part, page and size go to the api as given; nothing here checks or limits them.
     */
    fun getActualTrainListReport(sectionId: Long, part: Int, page: Int, size: Int): Observable<ActualTrainTranscriptListVo> =
        RepositoryUtils.extractData(api.getActualTrainListReport(sectionId, part, page, size), ActualTrainTranscriptListVo::class.java)

    /**
     * Calls api.commitActualTrainResult with the body untouched; the reply is read as
     * ResponseResultVo.
     */
    fun commitActualTrainTranscript(body: ActualTrainTranscriptBody): Observable<ResponseResultVo> =
        RepositoryUtils.extractData(api.commitActualTrainResult(body), ResponseResultVo::class.java)
}
