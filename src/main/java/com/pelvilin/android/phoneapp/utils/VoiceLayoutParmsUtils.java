/*
 * Sets a view's width from a voice clip's length in seconds: the width is computed in dp and
 * converted to pixels.
 */
package com.pelvilin.android.phoneapp.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 语音条的宽度随时长变长：1 秒 70dp，每多 1 秒加 8dp，最宽 200dp。
 */
public class VoiceLayoutParmsUtils {
    private static final int MIN_WIDTH_DP = 70;
    private static final int STEP_DP = 8;
    private static final int MAX_WIDTH_DP = 200;

    private VoiceLayoutParmsUtils() {
    }

    /**
     * @param wavetime 语音时长（秒），小于 1 按 1 算
     */
    public static void setVoiceLayoutParms(View view, int wavetime) {
        if (view == null) {
            return;
        }
        int seconds = Math.max(1, wavetime);
        // The width grows by 8 dp per second: 1 s gives 70 dp and 10 s gives 142 dp. From 18 s on
        // it is capped at 200 dp, while 17 s still gives 198 dp.
        int widthDp = Math.min(MAX_WIDTH_DP, MIN_WIDTH_DP + (seconds - 1) * STEP_DP);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without layout params gets wrap_content ones, and only their width is
            // changed.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = DisplayUtil.dpToPixel(view.getContext(), widthDp);
        view.setLayoutParams(params);
    }
}
