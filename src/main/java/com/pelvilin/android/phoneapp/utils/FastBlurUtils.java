/*
 * Blurs a bitmap with three rounds of box blur, which together come close to a Gaussian blur. In
 * each round a horizontal pass reads pixels and writes buffer, then a vertical pass reads buffer
 * and writes back into pixels, so the final result sits in pixels when setPixels runs. doBlur
 * chooses the bitmap and owns both arrays, while boxBlur only averages each ARGB channel over a
 * window that is clipped at the edges.
 */
package com.pelvilin.android.phoneapp.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（首页头部背景）：对像素做三遍水平 + 竖直的方框模糊，效果接近高斯模糊。
 */
public class FastBlurUtils {

    /**
     * @param sentBitmap        原图
     * @param radius            模糊半径（像素），小于 1 时原样返回
     * @param canReuseInBitmap  true 时直接改原图（需可变），否则在副本上模糊
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        // A mutable ARGB_8888 copy is used unless the caller allows reuse and the bitmap is
        // mutable, because setPixels needs a mutable bitmap. Bitmap.copy can return null, and the
        // next check handles that.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the chosen bitmap unblurred, so with reuse off the caller still
        // gets a copy rather than the original.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            // The vertical pass writes back into pixels, so after each round pixels holds what the
            // next round reads.
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** 一遍方框模糊：horizontal 时沿行，否则沿列；每个通道取窗口内的平均值。 */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so count varies: with radius 2, i = 0
                // averages k = 0..2 (count 3), while points away from the edges average 5 values.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division truncates each channel's average, and the four results are
                // packed back into one ARGB int.
                out[horizontal ? line * w + i : i * w + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
