/*
 * Builds a share image by stacking three bitmaps vertically: a fixed banner on top, a capture of a
 * given view in the middle, and a yellow strip at the bottom with the app name, the caller's text,
 * a scan hint and a QR code. createShareBitmap makes the three pieces, joins them two at a time
 * with combineBitmap, and recycles each piece once it has been copied. drawableToBitmap and
 * createBitmapFromView can hand back a BitmapDrawable's own bitmap rather than a new one. For that
 * reason every caller here recycles only the bitmaps that were newly drawn.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;

/**
 * Description: 生成分享的图片Drawable
 */

public class ShareDrawableUtils {


    /**
     * 创建带尾部的分享bitmap
     *
     * @param view 被分享的View
     * @param share_bottom_title 下部分的标题
     *
     *  ---------------------------------------
     *  |    顶部的标题（使用固定的图片）       |
     *  |                                     |
     *  ---------------------------------------
     *  |      被分享的View                    |
     *  |                                     |
     *  ---------------------------------------
     *  |  底部的左侧文字和右侧的二维码图片    |
     *  |                                     |
     *  ---------------------------------------
     * @return 合并后的bitmap
     */
    public static Bitmap createShareBitmap(View view, String share_bottom_title) {
        // The top and bottom strips are screen width. The view capture keeps the view's own pixel
        // size, so the widths can differ until combineBitmap scales them.
        Bitmap top_bitmap = createShareTopBitmap(view.getContext());
        Bitmap view_bitmap = createBitmapFromView(view, 1.0f);
        Bitmap bottom_bitmap = createShareBottomBitmap(view.getContext(), share_bottom_title, 0);

        // Passing true scales the narrower bitmap up to the wider width. For example, a 1080-wide
        // banner over a 720-wide capture enlarges the capture to 1080.
        Bitmap middle_bitmap = combineBitmap(top_bitmap, view_bitmap, true);
        // top_bitmap was drawn here and its pixels are now copied into middle_bitmap, so it is no
        // longer needed.
        recycleBitMap(top_bitmap);
        Drawable view_drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        // When the view is an ImageView, createBitmapFromView returns the drawable's own bitmap.
        // Recycling it would leave the ImageView drawing a recycled bitmap, so only a newly drawn
        // capture is recycled.
        if (!(view_drawable instanceof BitmapDrawable) || ((BitmapDrawable) view_drawable).getBitmap() != view_bitmap) {
            recycleBitMap(view_bitmap);
        }

        // combineBitmap returns null if either input is null or recycled, for example when the
        // capture failed with out of memory. The null then passes through, and recycleBitMap
        // ignores it.
        Bitmap resultbitmap = combineBitmap(middle_bitmap, bottom_bitmap, true);
        recycleBitMap(middle_bitmap);
        recycleBitMap(bottom_bitmap);
        return resultbitmap;
    }

    /**
     * Tolerates null and already-recycled bitmaps, so callers can pass any intermediate result
     * without checking it first.
     */
    private static void recycleBitMap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }

    /**
     * 分享的顶部只用固定的图片
     */
    public static Bitmap createShareTopBitmap(Context context) {
        // Centres the fixed image on a white canvas that is screen width wide and share_top_height
        // tall. Integer division floors the offsets: a 600 px image on a 1080 px width starts at x
        // = 540 - 300 = 240.
        Drawable top_drawable = context.getResources().getDrawable(R.mipmap.img_share_data_analysis);
        Bitmap screen_bitmap = drawableToBitmap(top_drawable);
        int top_height = context.getResources().getDimensionPixelOffset(R.dimen.share_top_height);
        int width = DisplayUtil.getScreenWidthPixels(context);
        Bitmap bitmap = Bitmap.createBitmap(width, top_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.colorWhite));
        Paint paint = new Paint();
        canvas.drawBitmap(screen_bitmap, width / 2 - screen_bitmap.getWidth() / 2, top_height / 2 - screen_bitmap.getHeight() / 2, paint);
        // A BitmapDrawable's bitmap still belongs to the drawable, so only a bitmap that
        // drawableToBitmap drew for this call is recycled.
        if (!(top_drawable instanceof BitmapDrawable)) {
            recycleBitMap(screen_bitmap);
        }
        return bitmap;
    }


    /**
     * 创建分享的底部bitmap
     *  --------------------------
     *  | 应用名称                |  标题
     *  |        文字说明         |  副标题
     *  |   扫描二维码分享给好友   |  副标题
     *  | ----------  --------   |
     *  ||            || --- ||   |
     *  | ----------  || --- ||   |
     *  |             || --- ||   |
     *  |             || --- ||   |
     *  |             --- ---     |
     *  |                         |
     *  ---------------------------
     * @param origin_title 分享的标题
     * @return 底部bitmap
     */
    public static Bitmap createShareBottomBitmap(Context context, String origin_title, int sale_discount) {
        // The y value given to drawText is the text baseline. The subtitle baseline sits one title
        // size plus 6dp below the title baseline. For example, with top_margin 40, titlesize 48
        // and a margin of 18 px, it lands at 106 px. The hint sits a further hint size plus 4dp
        // lower: 106 + 39 + 12 = 157 px.
        int bottom_height = context.getResources().getDimensionPixelOffset(R.dimen.share_bottom_height);
        int width = DisplayUtil.getScreenWidthPixels(context);

        Bitmap bitmap = Bitmap.createBitmap(width, bottom_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(context, R.color.color_yellow));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ContextCompat.getColor(context, R.color.black_0));

        int titlesize = context.getResources().getDimensionPixelSize(R.dimen.sp_16);
        int hintsize = context.getResources().getDimensionPixelSize(R.dimen.sp_13);
        int top_margin = context.getResources().getDimensionPixelSize(R.dimen.share_bottom_item_topmargin);

        int left_margin = DisplayUtil.dpToPixel(context, 29);
        int margin = DisplayUtil.dpToPixel(context, 6);
        int smallmargin = DisplayUtil.dpToPixel(context, 4);

        //绘制标题
        paint.setFakeBoldText(true);
        paint.setTextSize(titlesize);
        String title = context.getResources().getString(R.string.app_name_zao);
        canvas.drawText(title, left_margin, top_margin, paint);

        //绘制副标题
        paint.setFakeBoldText(false);
        paint.setTextSize(hintsize);
        canvas.drawText(origin_title, left_margin, top_margin + titlesize + margin, paint);
        canvas.drawText(context.getResources().getString(R.string.share_scan_qrcode_hint), left_margin, top_margin + titlesize + hintsize + margin + smallmargin, paint);

        //绘制二维码
        Drawable qrDrawable = context.getResources().getDrawable(R.drawable.ic_luoji_qr_code);
        Bitmap qrBitmap = drawableToBitmap(qrDrawable);
        // The QR code keeps 30dp of space to the right edge and is centred vertically in the
        // strip. If drawableToBitmap returns null here, drawBitmap is passed null.
        canvas.drawBitmap(qrBitmap, width - qrBitmap.getWidth() - DisplayUtil.dpToPixel(context, 30), bottom_height / 2 - qrBitmap.getHeight() / 2, paint);
        if (!(qrDrawable instanceof BitmapDrawable)) {
            recycleBitMap(qrBitmap);
        }
        return bitmap;
    }



    /**
     * 利用缓存，画图方式截屏，view中不能包含surfaceView或glSurfaceView
     * 获取 WebView 截屏
     *
     * @param view 被截屏的view
     * @param scale 截图放大倍数，正常传1.0
     * @return 截屏得到的bitmap
     */
    public static Bitmap createBitmapFromView(View view, float scale) {
        // An ImageView holding a BitmapDrawable returns that drawable's own bitmap instead of a
        // new capture, so scale has no effect on this path.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // A scale of 1.5 on a 720×1280 view gives a 1080×1920 bitmap. The (int) cast truncates
        // fractional sizes.
        view.clearFocus();
        int width = (int) (view.getWidth() * scale);
        int height = (int) (view.getHeight() * scale);
        // A retry value of 1 allows up to two attempts, with a garbage collection request between
        // them. If both attempts fail, the capture is null.
        Bitmap bitmap = createBitmapSafely(width, height, Bitmap.Config.ARGB_8888, 1);

        if (bitmap == null) return null;

        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.save();

        // The fill comes first so that transparent parts of the view come out white, not
        // transparent.
        canvas.drawColor(Color.WHITE);
        // Scaling the canvas makes the view draw at scale times its size into the enlarged bitmap.
        // save and restore bracket this scale.
        canvas.scale(scale, scale);
        view.draw(canvas);
        canvas.restore();
        // Detaches the bitmap from the canvas, so the canvas keeps no reference to the returned
        // bitmap.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * 安全创建 Bitmap
     *
     * @param width  宽
     * @param height 高
     * @param config bitmap 配置
     * @param retry  尝试次数
     * @return Bitmap
     */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int retry) {
        // Each OutOfMemoryError requests a collection and recurses with one fewer retry. A retry
        // value of n gives at most n + 1 attempts, and any value of 0 or below gives exactly one
        // attempt before returning null.
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retry > 0) {
                System.gc();
                return createBitmapSafely(width, height, config, retry - 1);
            }
            return null;
        }
    }

    /**
     * Drawable --> Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable yields its own bitmap, so callers must not recycle the result while the
        // drawable is in use.
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as a plain colour, report -1 here, so they cannot
        // be drawn at a natural size and give null.
        if (w <= 0 || h <= 0) return null;
        try {
            Bitmap bitmap = null;
            // An opaque drawable needs no alpha channel, so RGB_565 is used. It takes 2 bytes per
            // pixel instead of ARGB_8888's 4.
            if (drawable.getOpacity() != PixelFormat.OPAQUE) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            }
            Canvas cas = new Canvas(bitmap);
            // Stretches the drawable over the whole new bitmap. This changes the drawable's own
            // bounds as a side effect.
            drawable.setBounds(0, 0, cas.getWidth(), cas.getHeight());
            drawable.draw(cas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * 顶部bitmap 和 底部bitmap 合并
     *
     * @param bit1    bitmap1
     * @param bitmap2 bitmap2
     * @return 合并后的bitmap
     */
    public static Bitmap combineBitmap(Bitmap bit1, Bitmap bitmap2, boolean combineWithbigger) {
        Bitmap result;
        // The inputs are never recycled here. Ownership stays with the caller.
        if (bit1 == null || bit1.isRecycled() || bitmap2 == null || bitmap2.isRecycled()) {
            return null;
        }
        int toWidth = 0;
        if (combineWithbigger)
            toWidth = Math.max(bit1.getWidth(), bitmap2.getWidth());
        else
            toWidth = Math.min(bit1.getWidth(), bitmap2.getWidth());

        // Only one side can differ from toWidth, because toWidth is the width of one of the two
        // bitmaps. Scaling keeps the aspect ratio: 540×300 scaled to 1080 gives a rate of 0.5556
        // and a size of 1080×600.
        if (bit1.getWidth() != toWidth) {
            float rate = 1f * bit1.getHeight() / bit1.getWidth();
            bit1 = Bitmap.createScaledBitmap(bit1, toWidth,
                    (int) (rate * toWidth), false);
        } else if (bitmap2.getWidth() != toWidth) {
            float rate = 1f * bitmap2.getHeight() / bitmap2.getWidth();
            bitmap2 = Bitmap.createScaledBitmap(bitmap2, toWidth,
                    (int) (rate * toWidth), false);
        }

        // The result is as tall as both bitmaps together.
        int toHeight = bit1.getHeight() + bitmap2.getHeight();
        result = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect src1 = new Rect(0, 0, bit1.getWidth(),
                bit1.getHeight());
        Rect src2 = new Rect(0, 0, bitmap2.getWidth(),
                bitmap2.getHeight());
        Rect dst = new Rect(0, bit1.getHeight(), toWidth,
                toHeight);
        canvas.drawBitmap(bit1, src1, src1, null);
        // The second bitmap is placed directly below the first, starting at the first bitmap's
        // height.
        canvas.drawBitmap(bitmap2, src2, dst, null);
        return result;
    }

}
