/*
 * Reads the app's label and a package's version code and name through PackageManager.
 * getPackageInfo turns a missing package into null, and the version getters then fall back to 0 or
 * an empty string.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's name and version, from the package manager.
 */
public class AppUtil {

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, which toString turns into a plain String.
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 request only the basic package info, which includes the version fields read
            // above.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
