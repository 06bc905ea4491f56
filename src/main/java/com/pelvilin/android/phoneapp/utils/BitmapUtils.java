/*
 * Loads a bitmap from a file, writes one to a new PNG file, center-crops one to a target size and
 * wraps one as a Drawable. Each method works only on its arguments, and a null return marks
 * missing input or a failure.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.pelvilin.android.phoneapp.PhoneApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图的读取、保存与裁剪。
 */
public class BitmapUtils {

    /**
     * 从文件读出位图；路径为空或不是图片时返回 null。
     */
    public static Bitmap getBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * 把位图存成 PNG（应用的图片目录，没有外部存储时用缓存目录），返回文件的绝对路径；
     * 位图为 null 或写入失败时返回 null。
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir returns null when external storage is unavailable, which triggers
        // the fallback to the cache directory below.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The timestamp in the name keeps successive saves from overwriting one another.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            LogUtils.loge("saveBitmap failed: " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 按 centerCrop 的方式缩放并裁出 width × height 的中间部分；尺寸不合法时返回原图。
     */
    public static Bitmap cropBitmapToCenterCrop(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        // Taking the larger ratio makes the scaled image cover both target sides. Example:
        // cropping 300 × 200 to 150 × 150 gives scale max(0.5, 0.75) = 0.75. That yields a 225 ×
        // 150 image and a crop starting at x 37, y 0.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        // Math.max keeps rounding from leaving a scaled side one pixel short, which would push the
        // crop outside the bitmap.
        int scaledWidth = Math.max(width, Math.round(source.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        // Uses the application's resources, so the drawable is sized for the screen density.
        return new BitmapDrawable(PhoneApp.INSTANCE.getResources(), bitmap);
    }
}
