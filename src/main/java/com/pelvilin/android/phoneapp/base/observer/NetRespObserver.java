package com.pelvilin.android.phoneapp.base.observer;

import android.text.TextUtils;

import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.login.RegisterAndLoginActivity;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer the screens subscribe with: subclasses supply onNext. A refused token leads back to
 * the login page, a lost network says so once, and any other error shows its message.
 */
public abstract class NetRespObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        ToastUtil.setHasnotNet(false);
    }

    @Override
    public void onComplete() {
        ToastUtil.setHasnotNet(false);
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage() == null ? "" : e.getMessage();
        LogUtils.logMe("NetRespObserver onError :" + msg);
        if (RegisterAndLoginActivity.jumpt2RegisterAndLoginPage(msg)) {
            return;
        }
        if (RegisterAndLoginActivity.netIsNotAvailable(msg)) {
            ToastUtil.setHasnotNet(false);
            ToastUtil.showToastMsg(PhoneApp.INSTANCE.getString(R.string.str_no_net));
            ToastUtil.setHasnotNet(true);
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToastMsg(msg);
        }
    }
}
