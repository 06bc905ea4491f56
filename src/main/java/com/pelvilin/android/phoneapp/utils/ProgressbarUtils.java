/*
 * Sets a ProgressBar from a percentage that is clamped to 0..100 and scaled to the bar's max; 50
 * on a bar with max 200 gives 100.
 */
package com.pelvilin.android.phoneapp.utils;

import android.widget.ProgressBar;

/**
 * 进度条显示
 */
public class ProgressbarUtils {

    /**
     * 显示百分比进度（0~100），超出范围的取最近的边界；进度条的 max 不是 100 时按比例换算。
     */
    public static void showProgressBarValue(ProgressBar progressBar, int percent) {
        if (progressBar == null) {
            return;
        }
        int value = Math.max(0, Math.min(100, percent));
        // Float math with rounding: 33 percent of max 10 gives 3.3, shown as 3.
        progressBar.setProgress(Math.round(value * progressBar.getMax() / 100f));
    }
}
