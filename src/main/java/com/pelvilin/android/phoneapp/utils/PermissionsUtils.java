/*
 * Requests Android runtime permissions through the AndPermission library and passes the result,
 * which arrives after start(), to caller callbacks. getPermissionsYN forwards both the granted and
 * the denied lists; getPermissionsY forwards grants but answers a denial itself with a toast
 * naming the denied permissions. getRecordPermission wraps getPermissionsYN for recording and
 * storage permissions. Both toast paths read the app name through PhoneApp.INSTANCE, so that
 * instance must be set before a denial is reported.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;

import com.pelvilin.android.phoneapp.PhoneApp;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionsUtils {
    /**
     * Either listener may be null, in which case that outcome is silently dropped; nothing is
     * requested until start() runs.
     */
    public static void getPermissionsYN(Context context, String[] requestedPermissions, final PermissionsYesListener permissionsYesListener, final PermissionsNoListener permissionsNoListener) {
        AndPermission.with(context)
                .runtime()
                .permission(requestedPermissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (permissionsYesListener != null) {
                            permissionsYesListener.onPermissionsYes(permissions);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (permissionsNoListener != null) {
                            permissionsNoListener.onPermissionsNo(permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * 注意：提示化权限
     */
    public static void getPermissionsY(Context context, String permission, final PermissionsYesListener permissionsYesListener) {
        AndPermission.with(context)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (permissionsYesListener != null) {
                            permissionsYesListener.onPermissionsYes(permissions);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A denial never reaches the caller, so the caller cannot react to it
                        // beyond the toast.
                        hasNotPermissons(permissions);
                    }
                })
                .start();
    }

    /**
     * Joins the denied names with "、" and strips the trailing separator, so [A, B] becomes "A、B、"
     * and then "A、B"; a null or empty list leaves the name blank in the message.
     */
    private static void hasNotPermissons(List<String> permissions) {
        StringBuffer permissionSb = new StringBuffer();
        String nopermissions = "";
        if (permissions != null && permissions.size() > 0) {
            for (int i = 0; i < permissions.size(); i++) {
                permissionSb.append(permissions.get(i));
                permissionSb.append("、");
            }
            // Once the loop has run, the buffer ends in "、", so the test below holds for any
            // non-empty list.
            String endSign = permissionSb.toString().substring(permissionSb.toString().length() - 1);
            if (permissionSb.toString().contains("、") && "、".equals(endSign)) {
                nopermissions = permissionSb.toString().substring(0, permissionSb.toString().length() - 1);
            }
        }

        // The message tells the user to open Settings, then Apps, then this app's name, then
        // Permissions, and enable the listed permissions.
        ToastUtil.showToastMsg("在设置-应用-" + AppUtil.getAppName(PhoneApp.INSTANCE) + "-权限中开启" + nopermissions + "权限,以正常使用应用");
    }

    public static void showToastHasNotPermissons(String nopermissions) {
        ToastUtil.showToastMsg("在设置-应用-" + AppUtil.getAppName(PhoneApp.INSTANCE) + "-权限中开启" + nopermissions + "权限,以正常使用应用");
    }

    public static void getRecordPermission(Context context, final PermissionsYesListener permissionsYesListener) {
        // The deny handler ignores its list and always names both recording and storage, whichever
        // of the three permissions was refused.
        getPermissionsYN(context, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionsYesListener() {
            @Override
            public void onPermissionsYes(List<String> permissions) {
                if (permissionsYesListener != null) {
                    permissionsYesListener.onPermissionsYes(permissions);
                }
            }
        }, new PermissionsNoListener() {
            @Override
            public void onPermissionsNo(List<String> permissions) {
                //提示用户开启录音权限、存储权限
                showToastHasNotPermissons("录音权限、存储权限");
            }
        });
    }

    /**
     * The callback receives the permission names that the library reports as granted.
     */
    public interface PermissionsYesListener {
        void onPermissionsYes(List<String> permissions);
    }

    public interface PermissionsNoListener {
        void onPermissionsNo(List<String> permissions);
    }

}
