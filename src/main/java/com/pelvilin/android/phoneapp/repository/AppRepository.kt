package com.pelvilin.android.phoneapp.repository

import android.content.Context
import com.pelvilin.android.phoneapp.repository.api.AppVersionApi
import com.pelvilin.android.phoneapp.repository.api.AuthControllerApi
import com.pelvilin.android.phoneapp.repository.api.PersonalCenterApi

/**
 * The app's one entry to the backend: initialize builds the clients and the repositories, and
 * each getter hands out the repository of one api.
 */
object AppRepository {
    private lateinit var appVersion: AppVersionRepository
    private lateinit var authController: AuthControllerRepository
    private lateinit var personalCenter: PersonalCenterRepository

    @JvmStatic
    fun initialize(context: Context) {
        val netClient = NetClient(context)
        appVersion = AppVersionRepository(netClient.createApi(AppVersionApi::class.java))
        authController = AuthControllerRepository(netClient.createApi(AuthControllerApi::class.java))
        personalCenter = PersonalCenterRepository(netClient.createApi(PersonalCenterApi::class.java))
    }

    @JvmStatic
    fun getAppVersionRepository(): AppVersionRepository = appVersion

    @JvmStatic
    fun getAuthControllerRepository(): AuthControllerRepository = authController

    @JvmStatic
    fun getPersonalCenterRepository(): PersonalCenterRepository = personalCenter
}
