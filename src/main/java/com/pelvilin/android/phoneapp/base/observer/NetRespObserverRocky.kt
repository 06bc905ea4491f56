/*
 * Base RxJava observer for network calls that leaves onNext to subclasses. It clears ToastUtil's
 * no-network flag on subscribe and on complete. On error, the message goes first to the login
 * redirect check and then to the no-network check, which shows a toast.
 */
package com.pelvilin.android.phoneapp.base.observer

import com.pelvilin.android.phoneapp.PhoneApp
import com.pelvilin.android.phoneapp.R
import com.pelvilin.android.phoneapp.business.login.RegisterAndLoginActivity
import com.pelvilin.android.phoneapp.utils.LogUtils
import com.pelvilin.android.phoneapp.utils.ToastUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class NetRespObserverRocky<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {

        LogUtils.logMe("NetRespObserverRocky onSubscribe")
        ToastUtil.setHasnotNet(false)
    }

    override fun onComplete() {

        LogUtils.logMe("NetRespObserverRocky onComplete")
        ToastUtil.setHasnotNet(false)
    }

    override fun onError(e: Throwable) {

        /**
         * 跳转到登录注册页面
         * */
        (e.message ?: "").apply {
            // A true result means the message was handled as a login case, so it returns before
            // the network check runs.
            if (RegisterAndLoginActivity.jumpt2RegisterAndLoginPage(this)) {
                return
            }
        }

        (e.message ?: "").apply {
            if (RegisterAndLoginActivity.netIsNotAvailable(this)) {
                // The flag is cleared before the toast and set after it, so it reads true once the
                // no-network message has been shown; errors matching neither check produce no
                // output.
                ToastUtil.setHasnotNet(false)
                ToastUtil.showToastMsg(PhoneApp.INSTANCE.getString(R.string.str_no_net))
                ToastUtil.setHasnotNet(true)
                return
            }
        }
    }

}
