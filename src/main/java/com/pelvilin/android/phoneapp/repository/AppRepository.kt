/*
 * Holds one shared instance of each of the ten repositories in a Kotlin object. initialize must
 * run before any getter. It builds one NetClient for nine repositories and a separate
 * NetClientRocky for the login repository. Each getter returns whatever the last initialize
 * stored.
 */
package com.pelvilin.android.phoneapp.repository

import android.content.Context
import com.pelvilin.android.phoneapp.repository.api.ActualTrainApi
import com.pelvilin.android.phoneapp.repository.api.AppVersionApi
import com.pelvilin.android.phoneapp.repository.api.AuthControllerApi
import com.pelvilin.android.phoneapp.repository.api.HomeIndexApi
import com.pelvilin.android.phoneapp.repository.api.PersonalCenterApi
import com.pelvilin.android.phoneapp.repository.api.ThoughtMoveApi
import com.pelvilin.android.phoneapp.repository.api.UserApi
import com.pelvilin.android.phoneapp.repository.api.WholeImitateApi
import com.pelvilin.android.phoneapp.repository.api.WordFlashApi
import com.pelvilin.android.phoneapp.repository.rocky.LoginRepositoryRocky
import com.pelvilin.android.phoneapp.repository.rocky.rockyapi.LoginApi

/**
 * The app's one entry to the backend: initialize builds the clients and the repositories, and
 * each getter hands out the repository of one api.
 */
object AppRepository {
    /**
     * lateinit means a getter called before initialize throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    private lateinit var appVersion: AppVersionRepository
    private lateinit var authController: AuthControllerRepository
    private lateinit var personalCenter: PersonalCenterRepository
    private lateinit var homeIndex: HomeIndexRepository
    private lateinit var wordFlash: WordFlashRepository
    private lateinit var loginRocky: LoginRepositoryRocky
    private lateinit var wholeImitate: WholeImitateRepository
    private lateinit var thoughtMove: ThoughtMoveRepository
    private lateinit var actualTrain: ActualTrainRepository
    private lateinit var user: UserRepository

    @JvmStatic
    fun initialize(context: Context) {
        // All apis below except the login one are created from this single client.
        val netClient = NetClient(context)
        appVersion = AppVersionRepository(netClient.createApi(AppVersionApi::class.java))
        authController = AuthControllerRepository(netClient.createApi(AuthControllerApi::class.java))
        personalCenter = PersonalCenterRepository(netClient.createApi(PersonalCenterApi::class.java))
        homeIndex = HomeIndexRepository(netClient.createApi(HomeIndexApi::class.java))
        wordFlash = WordFlashRepository(netClient.createApi(WordFlashApi::class.java))
        // The login repository alone gets its api from NetClientRocky, built from the same context
        // but kept apart from netClient.
        loginRocky = LoginRepositoryRocky(NetClientRocky(context).createApi(LoginApi::class.java))
        wholeImitate = WholeImitateRepository(netClient.createApi(WholeImitateApi::class.java))
        thoughtMove = ThoughtMoveRepository(netClient.createApi(ThoughtMoveApi::class.java))
        actualTrain = ActualTrainRepository(netClient.createApi(ActualTrainApi::class.java))
        user = UserRepository(netClient.createApi(UserApi::class.java))
    }

    /**
     * Like every getter below, it returns the same instance on each call until initialize runs
     * again.
     */
    @JvmStatic
    fun getAppVersionRepository(): AppVersionRepository = appVersion

    @JvmStatic
    fun getAuthControllerRepository(): AuthControllerRepository = authController

    @JvmStatic
    fun getPersonalCenterRepository(): PersonalCenterRepository = personalCenter

    @JvmStatic
    fun getHomeIndexRepository(): HomeIndexRepository = homeIndex

    @JvmStatic
    fun getWordFlashRepository(): WordFlashRepository = wordFlash

    @JvmStatic
    fun getLoginRepositoryRocky(): LoginRepositoryRocky = loginRocky

    @JvmStatic
    fun getWholeImitateRepository(): WholeImitateRepository = wholeImitate

    @JvmStatic
    fun getThoughtMoveRepository(): ThoughtMoveRepository = thoughtMove

    @JvmStatic
    fun getActualTrainRepository(): ActualTrainRepository = actualTrain

    @JvmStatic
    fun getUserRepository(): UserRepository = user
}
