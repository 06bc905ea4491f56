/*
 * Asks the server for the latest app version and, when it is newer than the installed one, shows
 * an update dialog on the given activity. doVersionUpdate() fetches on the io scheduler and
 * delivers on the main thread. The private overload then compares both server version numbers with
 * the installed code and adds the dialog as a fragment.
 */
package com.pelvilin.android.phoneapp.business.versionUpdate

import android.support.v7.app.AppCompatActivity
import android.text.TextUtils

import com.pelvilin.android.phoneapp.base.observer.NetRespObserver
import com.pelvilin.android.phoneapp.models.vos.version.AppversionBean
import com.pelvilin.android.phoneapp.repository.AppRepository
import com.pelvilin.android.phoneapp.utils.AppUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VersionUpdater(aty: AppCompatActivity) {
    private val mActivity: AppCompatActivity = aty

    /**
     * Read once, when the updater is built, from the activity's installed app version.
     */
    private val versionCode = AppUtil.getVersionCode(mActivity)

    fun doVersionUpdate() {

        val appVersionRepository = AppRepository.getAppVersionRepository()

        appVersionRepository.
                getRecentVersion().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                safeSubscribe(object : NetRespObserver<AppversionBean>() {
            override fun onNext(appversionBean: AppversionBean) {
                // Runs on the main thread, so the overload can touch the fragment manager
                // directly.
                doVersionUpdate(appversionBean)
            }
        })
    }

    private fun doVersionUpdate(appversionBean: AppversionBean) {

        // Stops when the activity is finishing, so no fragment is added to a closing screen, or
        // when versionLink is empty.
        if (mActivity.isFinishing || TextUtils.isEmpty(appversionBean.versionLink)) {
            return
        }

        // Example: installed 10, versionCount 12, lastVersionCount 9 gives needUpdate true, and
        // the dialog's second argument is false because 9 > 10 fails.
        val needUpdate = appversionBean.lastVersionCount > versionCode || appversionBean.versionCount > versionCode

        /**
         * 如果不需要升级就返回
         * */
        if (!needUpdate) {
            return
        }

        /**
         * 构建 VersionUpdateDialog
         */
        val dialog = VersionUpdateDialog.newInstance(appversionBean,appversionBean.lastVersionCount > versionCode)

        /**
         * 显示出来
         */
        mActivity.supportFragmentManager.beginTransaction().add(dialog, "InvitationCodeDialog").commitAllowingStateLoss()
    }
}
