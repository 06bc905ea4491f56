// Stand-in for the speech-evaluation SDK's AuthorityUtils (not served): the runtime-permission
// helper the app calls before recording. It checks and requests permissions for real through the
// support library; nothing is granted by it.
package com.xs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class AuthorityUtils {

    public static boolean permissionChecks(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void permissionChecksRequest(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
