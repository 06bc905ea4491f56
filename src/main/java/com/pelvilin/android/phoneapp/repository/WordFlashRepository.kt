package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean
import com.pelvilin.android.phoneapp.repository.api.WordFlashApi
import io.reactivex.Observable

class WordFlashRepository(private val api: WordFlashApi) {

    fun commitLearnResultObj(token: String, wordFlashReq: WordFlashReqBean): Observable<Any> =
        RepositoryUtils.extractData(api.commitLearnResult(token, wordFlashReq), Any::class.java)
}
