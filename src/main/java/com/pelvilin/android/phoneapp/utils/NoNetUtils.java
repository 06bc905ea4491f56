/*
 * Lazily creates one shared instance, which hides a content view behind a no-network view and
 * swaps them back from a refresh view once connectivity returns.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.view.View;

public class NoNetUtils {
    private static NoNetUtils noNetUtils;

    private NoNetUtils() {
    }

    public static NoNetUtils getInstance() {
        if (noNetUtils == null) {
            synchronized (ActivityManagerUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (noNetUtils == null) {
                    noNetUtils = new NoNetUtils();
                }
            }
        }
        return noNetUtils;
    }

    /**
     * 显示无网络界面
     *
     * @param context
     * @param contentView
     * @param noNetView
     */
    public void showNoNetState(Context context, View contentView, View noNetView, View refreshImgView, final NetConnectedListener netConnectedListener) {
        if (contentView != null)
            contentView.setVisibility(View.GONE);
        if (noNetView != null)
            noNetView.setVisibility(View.VISIBLE);
        refreshImgView.setOnClickListener(new View.OnClickListener() {//刷新当前界面
            @Override
            public void onClick(View v) {
                // If the device is still offline, the click does nothing and the no-network view
                // stays visible. Each call to showNoNetState replaces the refresh view's click
                // listener.
                if (NetworkUtil.isConnected(context)) {//检查是否有网络
                    if (contentView != null)
                        contentView.setVisibility(View.VISIBLE);
                    if (noNetView != null)
                        noNetView.setVisibility(View.GONE);
                    if (netConnectedListener != null)
                        netConnectedListener.onNetConnected();
                }
            }
        });
    }

    public interface NetConnectedListener {
        void onNetConnected();
    }
}
