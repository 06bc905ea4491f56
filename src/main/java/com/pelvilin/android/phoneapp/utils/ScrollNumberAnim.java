/*
 * Counts a TextView up from 0 to a target with a ValueAnimator and formats every frame the same
 * way: whole targets as integers, others with one decimal.
 */
package com.pelvilin.android.phoneapp.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * 数字滚动动画：文本在 duration 毫秒内从 0 数到 value。
 */
public class ScrollNumberAnim {

    /**
     * 整数值显示为整数，带小数的值保留一位小数，例如 85 显示 "85"，2.5 显示 "2.5"。
     */
    public static void startAnim(final TextView textView, final float value, long duration) {
        if (textView == null) {
            return;
        }
        // This is decided once from the target, so every frame for 85 shows an integer and every
        // frame for 2.5 shows one decimal, such as "1.3".
        final boolean whole = value == (float) Math.floor(value);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        // A negative duration is clamped to 0, because ValueAnimator rejects negative durations.
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(format((Float) animation.getAnimatedValue(), whole));
            }
        });
        // The start value is shown at once, before the first animation frame arrives.
        textView.setText(format(0f, whole));
        animator.start();
    }

    private static String format(float value, boolean whole) {
        if (whole) {
            return String.valueOf(Math.round(value));
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.1f", value);
    }
}
