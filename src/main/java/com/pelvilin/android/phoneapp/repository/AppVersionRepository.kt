/*
 * Gets the newest version entry: getRecentVersion always sends APP_TYPE_ANDROID, which is 1, and
 * reads the reply as AppversionBean through RepositoryUtils.extractData.
 */
package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.models.RepositoryUtils
import com.pelvilin.android.phoneapp.models.vos.version.AppversionBean
import com.pelvilin.android.phoneapp.repository.api.AppVersionApi
import io.reactivex.Observable

class AppVersionRepository(private val api: AppVersionApi) {
    companion object {
        const val APP_TYPE_ANDROID = 1
    }

    fun getRecentVersion(): Observable<AppversionBean> =
        RepositoryUtils.extractData(api.getRecentVersion(APP_TYPE_ANDROID), AppversionBean::class.java)
}
