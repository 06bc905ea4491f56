/*
 * Fetches one fixed page: getTestList always passes 1 and 10 to api.getHomepageTopics. It reads
 * the reply as PageList<TestVo> through a TypeToken, which keeps the generic element type that a
 * class literal would lose.
 */
package com.pelvilin.android.phoneapp.repository

import com.google.gson.reflect.TypeToken
import com.pelvilin.android.phoneapp.models.PageList
import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.TestVo
import com.pelvilin.android.phoneapp.repository.api.UserApi
import io.reactivex.Observable

class UserRepository(private val api: UserApi) {

    /** The first page of the home topics (listAttentionDynamic). */
    fun getTestList(): Observable<PageList<TestVo>> =
        RepositoryUtils.extractData(api.getHomepageTopics(1, 10), object : TypeToken<PageList<TestVo>>() {}.type)
}
