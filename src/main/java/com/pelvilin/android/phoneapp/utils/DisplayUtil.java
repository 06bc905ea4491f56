/*
 * Reads density and screen size from the context's display metrics, and rounds dp values and
 * decimals to whole pixels or integers.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算。
 */
public class DisplayUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 换算为像素，四舍五入。
     */
    public static int dpToPixel(Context context, float dp) {
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * metrics(context).density);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getScreenWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 百分比等小数取整（四舍五入），例如 74.6 得到 75。
     */
    public static int getInt(double value) {
        // Math.round rounds halves upward, so 74.5 gives 75 and -0.5 gives 0.
        return (int) Math.round(value);
    }
}
