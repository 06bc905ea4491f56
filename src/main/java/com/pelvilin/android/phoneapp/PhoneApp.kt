/*
 * Application class that runs once at process start. It stores itself in a static field for global
 * access, then initializes logging, the key-value cache, blur support, the repository layer, crash
 * reporting, activity tracking, analytics and push, in that order, inside onCreate.
 */
package com.pelvilin.android.phoneapp

import android.content.Context
import android.support.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.facebook.stetho.Stetho
import com.flurgle.blurkit.BlurKit
import com.pelvilin.android.phoneapp.repository.AppRepository
import com.pelvilin.android.phoneapp.utils.ActivityManagerUtils
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.bugly.crashreport.CrashReport

/**
 * 应用
 */
class PhoneApp : MultiDexApplication() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: PhoneApp
        const val NEED_NEWSHARE = true
    }

    override fun onCreate() {
        super.onCreate()

        // Set before any other setup step, so code run by those steps can already reach
        // PhoneApp.INSTANCE.
        INSTANCE = this
        val self: Context = this

        Stetho.initializeWithDefaults(self)
        Logger.addLogAdapter(AndroidLogAdapter())
        Logger.d("app start")
        KeyValueCache.init(self)
        BlurKit.init(self)

        AppRepository.initialize(self)

        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        ActivityManagerUtils.getInstance().registerActivityListener()
        UmengSdkUtils.getInstance().initUmeng(self)

        JPushInterface.init(self)
    }
}
