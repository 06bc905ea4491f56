/*
 * Base activity that calls the subclass's initBinding and then initView from onCreate. It reports
 * resume and pause to Umeng analytics and supplies an RxLifecycle transformer tied to this
 * activity's lifecycle.
 */
package com.pelvilin.android.phoneapp.base.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.pelvilin.android.phoneapp.utils.StatusBarUtil
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle2.LifecycleTransformer
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses get initBinding before initView, so initView can use whatever initBinding set
        // up.
        initBinding()
        initView()
    }

    /**
     * Pass to compose() so the stream is disposed when the matching lifecycle event arrives from
     * the provider.
     */
    fun <T> bindToLifeCycle(): LifecycleTransformer<T> {
        return provider.bindToLifecycle<T>()
    }

    fun setTranslucentStatus() {
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    protected abstract fun initView()

    protected abstract fun initBinding()

    /**
     * Initialized at construction, before onCreate, so bindToLifeCycle already works inside
     * initView.
     */
    private val provider = AndroidLifecycle.createLifecycleProvider(this)
}
