/*
 * Wraps HomeIndexApi for the home page, courses, sections, comments and voice ranking. Each method
 * turns its arguments into one api call, widening Int ids and sizes to Long where the api call
 * shows toLong. It passes that call with its reply class to RepositoryUtils.extractData.
 */
package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.ShareVo
import com.pelvilin.android.phoneapp.models.vos.homeindex.ChooseCourseBean
import com.pelvilin.android.phoneapp.models.vos.homeindex.CourseDetailVo
import com.pelvilin.android.phoneapp.models.vos.homeindex.CurrentSectionVo
import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo
import com.pelvilin.android.phoneapp.models.vos.homeindex.TodayCourseVo
import com.pelvilin.android.phoneapp.repository.api.HomeIndexApi
import io.reactivex.Observable

class HomeIndexRepository(private val api: HomeIndexApi) {

    /**
     * Forwards the section id; the reply is read untyped as Any.
     */
    fun clearSectionProgress(sectionId: Long): Observable<Any> =
        RepositoryUtils.extractData(api.clearSectionProgress(sectionId), Any::class.java)

    /**
     * rankId is an Int here but a Long in playAudio and commitComment.
     */
    fun updateIsLike(rankId: Int, isLike: Boolean): Observable<Any> =
        RepositoryUtils.extractData(api.updateIsLike(rankId, isLike), Any::class.java)

    fun updateCommentIsLike(commentId: Int, isLike: Boolean): Observable<Any> =
        RepositoryUtils.extractData(api.updateCommentIsLike(commentId, isLike), Any::class.java)

    fun playAudio(rankId: Long): Observable<Any> =
        RepositoryUtils.extractData(api.playAudio(rankId), Any::class.java)

    fun getShareImage(shareImageId: Long): Observable<ShareVo> =
        RepositoryUtils.extractData(api.getShareImage(shareImageId), ShareVo::class.java)

    /**
     * The page size is already a Long here, while getCourseDetail takes an Int and widens it.
     */
    fun getVoiceListRank(page: Int, size: Long): Observable<com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo> =
        RepositoryUtils.extractData(api.getVoiceListRank(page, size), com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo::class.java)

    /**
     * Calls api.getCommentDetail; rankId stays an Int while page and size pass as given.
     */
    fun getVoiceComment(rankId: Int, page: Int, size: Long): Observable<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo> =
        RepositoryUtils.extractData(api.getCommentDetail(rankId, page, size), com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo::class.java)

    /**
     * The reply is read as one RankCommentItemVo, not the whole VoiceCommentVo page.
     */
    fun commitComment(rankId: Long, atAccountId: Long, content: String): Observable<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo> =
        RepositoryUtils.extractData(api.commitComment(rankId, atAccountId, content), com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo::class.java)

    fun getHomeIndex(): Observable<HomeIndexVo> =
        RepositoryUtils.extractData(api.getHomeIndex(), HomeIndexVo::class.java)

    /**
     * size is widened with toLong, which never changes the value: 20 stays 20.
     */
    fun getCourseDetail(page: Int, size: Int): Observable<CourseDetailVo> =
        RepositoryUtils.extractData(api.getCourseDetail(page, size.toLong()), CourseDetailVo::class.java)

    /**
     * Unlike the other calls here it takes a token, forwarded first with learnGoal and
     * englishBasic.
     */
    fun chooseCourse(token: String, learnGoal: Int, englishBasic: Int): Observable<ChooseCourseBean> =
        RepositoryUtils.extractData(api.chooseCourse(token, learnGoal, englishBasic), ChooseCourseBean::class.java)

    /**
     * Takes the section id as Int and widens it with toLong before the call.
     */
    fun getTodayCourse(sectionId: Int): Observable<TodayCourseVo> =
        RepositoryUtils.extractData(api.getTodayCourse(sectionId.toLong()), TodayCourseVo::class.java)

    fun getCurrentSection(): Observable<CurrentSectionVo> =
        RepositoryUtils.extractData(api.getCurrentSection(), CurrentSectionVo::class.java)
}
