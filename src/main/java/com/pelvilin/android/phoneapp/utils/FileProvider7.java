package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 起不能把 file:// 地址交给别的应用：从 7.0 起改用本应用的 FileProvider
 * （authority 为 包名 + ".file.provider"，在清单里声明）给出 content:// 地址并授予读写权限。
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared with the package name plus
            // ".file.provider". FileProvider throws IllegalArgumentException for a file outside
            // its configured paths.
            return FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".file.provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 给 intent 设置文件的地址和类型；7.0 起同时授予读权限，writeAble 时再授予写权限。
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        // Grant flags apply only to content Uris, so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
