/*
 * Gives three fixed image paths in one avatar directory, for the camera shot, the picked picture
 * and the cropped result, and saves, shrinks and copies image files there. The path getters create
 * nothing; each writer calls checkOrCreateDirectory first, so the directory appears on the first
 * save or copy. compressBitmapFile decodes in two steps (size only, then a sampled decode), scales
 * down further if still too large, and saves through saveBitmapToFile at quality 90, while the
 * two-argument save uses quality 100.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像用到的文件：拍照、相册选图和裁剪结果各有一个固定路径（应用自己的外部文件目录下的 avatar/，
 * 没有外部存储时用内部文件目录），以及图片的保存、压缩和复制。
 */
public class FileHelp {
    private static final String DIR = "avatar";

    /**
     * Uses the app's external files directory and falls back to internal files when that is null,
     * then appends the avatar subdirectory.
     */
    private static File avatarDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, DIR);
    }

    /** 相机拍照的保存路径 */
    public static String getCameraSaveFilePath(Context context) {
        return new File(avatarDir(context), "camera.jpg").getAbsolutePath();
    }

    /** 从相册选出的图片的保存路径 */
    public static String getPictureChooseFilePath(Context context) {
        return new File(avatarDir(context), "choose.jpg").getAbsolutePath();
    }

    /** 裁剪后的图片的保存路径 */
    public static String getPictureCuttedAfterSavePath(Context context) {
        return new File(avatarDir(context), "cropped.jpg").getAbsolutePath();
    }

    /**
     * 确保文件所在的目录存在。
     */
    public static void checkOrCreateDirectory(String filePath) {
        File parent = new File(filePath).getParentFile();
        // A path with no parent component is left alone; otherwise every missing level is created.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false both when the file is absent and when deletion fails.
        return file.exists() && file.delete();
    }

    public static boolean saveBitmapToFile(String filePath, Bitmap bitmap) {
        return saveBitmapToFile(filePath, bitmap, 100);
    }

    /**
     * 以 JPEG 保存，quality 0~100；成功返回 true。
     */
    public static boolean saveBitmapToFile(String filePath, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        checkOrCreateDirectory(filePath);
        // try-with-resources closes the stream even when compress returns false, and compress's
        // own result is returned as it is.
        try (OutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtils.loge("saveBitmapToFile: " + e.getMessage());
            return false;
        }
    }

    /**
     * 把 srcPath 的图片缩小到不超过 reqWidth x reqHeight（保持宽高比，不放大），以 JPEG 存到 dstPath；
     * 两个路径可以相同。
     */
    public static boolean compressBitmapFile(String srcPath, String dstPath, int reqWidth, int reqHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first decode reads only the size and allocates no pixels. A missing or undecodable
        // file leaves the sizes at or below zero.
        BitmapFactory.decodeFile(srcPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // The sample size doubles while the halved image still meets both targets. For 4000x3000
        // into 500x500 the halvings give 2000x1500, then 1000x750, then 500x375, which fails on
        // height, so sample is 4 and the decode is about 1000x750.
        while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        // The scale fits both bounds and is capped at 1, so small images are never enlarged;
        // 1000x750 into 500x500 gives 0.5 and a 500x375 result.
        float scale = Math.min(1f, Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same object, which must not be recycled while
            // it is still going to be saved.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        // The source is fully decoded before anything is written, which is why dstPath may equal
        // srcPath.
        return saveBitmapToFile(dstPath, bitmap, 90);
    }

    /**
     * 把 fromPath 的文件复制到 toPath。
     */
    public static boolean copyFile(String toPath, String fromPath) {
        checkOrCreateDirectory(toPath);
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.loge("copyFile: " + e.getMessage());
            return false;
        }
    }
}
