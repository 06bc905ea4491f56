/*
 * Connects a SwipeCaptchaView to a SeekBar. Dragging the bar moves the captcha piece, and
 * releasing it asks the view to check the match. The view's callback then either locks the bar on
 * success, or resets the piece and the bar on failure. In both cases the optional
 * CaptchaMatchListener is told afterwards.
 */
package com.pelvilin.android.phoneapp.utils;

import android.util.Log;
import android.widget.SeekBar;

import com.pelvilin.android.phoneapp.base.ui.widget.captcha.SwipeCaptchaView;

/**
 * @description 滑动验证码设置
 */

public class SwipeCapthaUtils {

    private static final String TAG = "SwipeCapthaUtils";



    public static void initListener(final SwipeCaptchaView swipeCaptchaView, final SeekBar seekbarDragBar, final CaptchaMatchListener captchaMatchListener) {
        // Both views are required, while captchaMatchListener may be null; each callback checks it
        // before use.
        if (swipeCaptchaView == null || seekbarDragBar == null) {
            return;
        }

        //设置滑动验证码结果监听(回调接口)
        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                Log.d(TAG, "matchSuccess() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                // Disabling the bar stops further drags once the captcha has been solved.
                seekbarDragBar.setEnabled(false);
                if (captchaMatchListener != null) {
                    captchaMatchListener.onMatchSuccess();
                }

            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.e(TAG, "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                swipeCaptchaView.resetCaptcha();
                // Returning the bar to 0 makes the next try start from the left edge, matching the
                // reset captcha.
                seekbarDragBar.setProgress(0);
                if (captchaMatchListener != null) {
                    captchaMatchListener.onMatchFailed();
                }

            }
        });


        // 滑动过程监听
        seekbarDragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //这里的swipeCaptchaView.setCurrentSwipeValue(progress)就是设置当前滑动条当前的数值。
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar's maximum is taken from the view at every touch start, so a progress
                // value maps one-to-one onto the view's swipe value.
                seekbarDragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("TAG", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                swipeCaptchaView.matchCaptcha();
            }
        });


    }


    public interface CaptchaMatchListener{
        void onMatchSuccess();
        void onMatchFailed();
    }


}
