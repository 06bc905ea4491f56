/*
 * Draws a View onto a new ARGB_8888 bitmap of the same size. A view with no size yet is first
 * measured and laid out.
 */
package com.pelvilin.android.phoneapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把视图画成位图（分享卡片）。
 */
public class ScreenCaptureUtils {

    /**
     * 把 view 画到一张同样大小的位图上。分享卡片常常不在屏幕上（没有经过布局），这时先按
     * 屏幕宽度、内容高度测量并布局再画。
     */
    public static Bitmap getViewBp(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = DisplayUtil.getScreenWidthPixels(view.getContext());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A positive width in the layout params replaces the screen width; match_parent and
            // wrap_content are negative constants and keep the screen width.
            if (params != null && params.width > 0) {
                width = params.width;
            }
            // A positive fixed height is measured exactly; otherwise the height is unspecified and
            // the view takes its content height.
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap rejects zero sizes, so a view that still measures 0 gets a 1 px side.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
