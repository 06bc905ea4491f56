package com.pelvilin.android.phoneapp.repository

import android.content.Context
import com.pelvilin.android.phoneapp.repository.api.AppVersionApi

/**
 * The app's one entry to the backend: initialize builds the clients once, and each getter hands
 * out the repository of one api.
 */
object AppRepository {
    private lateinit var netClient: NetClient
    private lateinit var netClientRocky: NetClientRocky

    private val appVersion by lazy { AppVersionRepository(netClient.createApi(AppVersionApi::class.java)) }

    @JvmStatic
    fun initialize(context: Context) {
        netClient = NetClient(context)
        netClientRocky = NetClientRocky(context)
    }

    @JvmStatic
    fun getAppVersionRepository(): AppVersionRepository = appVersion
}
