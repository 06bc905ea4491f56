/*
 * Resizes views by editing their LayoutParams in place, and runs a one-time callback once a view's
 * tree has finished a layout pass.
 */
package com.pelvilin.android.phoneapp.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class LayoutParamerUtils {

    /**
     * 根据宽度比例设置view的高度
     */
    public static void setLayoutParamers2View(View view, int w, double h) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Height is width times ratio, truncated toward zero; for example, w = 720 and h = 0.5625
        // give 405. The width itself is left unchanged.
        params.height = (int) (w * h);
        view.setLayoutParams(params);
    }

    public static void setLayoutParamers2ViewHW(View view, int hw) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = hw;
        params.height = hw;
        view.setLayoutParams(params);
    }


    /**
     * 监听View树的变化，在变化后（view测量完毕）回调一次
     */
    public static void getViewObserver(final View view, final ViewObserverListener viewObserverListener) {
        if (view == null) return;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before calling back, so the callback runs only once
                // even if it triggers another layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(viewObserverListener != null) {
                    viewObserverListener.onViewObserverResult();
                }
            }
        });
    }

    public interface ViewObserverListener{
        void onViewObserverResult();
    }
}
