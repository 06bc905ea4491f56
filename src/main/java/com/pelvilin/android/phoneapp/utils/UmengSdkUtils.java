/*
 * Wraps the Umeng SDK in a single lazily created instance. initUmeng configures the SDK and the
 * WEIXIN and QQ keys. checkPermissions requests runtime permissions on API 23 and above, and
 * allGranted reads the answer. getPlatFormInfo and deletePlatFormInfo run login and logout through
 * the shared umAuthListener. That listener forwards user info to the listener stored by the most
 * recent getPlatFormInfo call. The shareShow variants open a share board limited to WEIXIN and
 * WEIXIN_CIRCLE, and it reports through shareListener and onShareListener.
 */
package com.pelvilin.android.phoneapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.PopupWindow;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UmengSdkUtils {

    /**
     * getPlatFormInfo and deletePlatFormInfo compare their type argument with these values. Any
     * other value does nothing.
     */
    public static final int PLATFORMTYPE_WECHAT = 2;//微信
    public static final int PLATFORMTYPE_QQ = 3;//QQ

    private static UmengSdkUtils umengSdkUtils;



    /**
     * Only one listener is held for the whole app, so each setOnShareListener call replaces the
     * previous one.
     */
    public OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    private UmengSdkUtils() {

    }

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static UmengSdkUtils getInstance() {
        if (umengSdkUtils == null) {
            synchronized (UmengSdkUtils.class) {
                if (umengSdkUtils == null) {
                    umengSdkUtils = new UmengSdkUtils();
                }
            }
        }
        return umengSdkUtils;
    }


    /**
     * SDK logging is switched on, and the core library is initialised before the share config and
     * the platform keys are applied.
     */
    public void initUmeng(Context context) {
        UMConfigure.setLogEnabled(true);

        //核心库，app使用
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
        initUmengPlatformKey();
    }

    public void initUmengPlatformKey() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
    }

    public interface UmengNoNeedCheckPermissionsUnder23Listener {
        void onNoNeedCheckPermissions();
    }

    /**
     * 检查过程中执行的操作，首先判断操作系统版本是否大于22.
     * 需要在需要检查使用到危险权限的地方
     *
     * @param activity 上下文
     */
    public void checkPermissions(Activity activity, @NonNull UmengNoNeedCheckPermissionsUnder23Listener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };

            // The answer arrives in the activity's onRequestPermissionsResult with request code
            // 123. The arrays from that callback go to allGranted. On this path the listener is
            // not called.
            ActivityCompat.requestPermissions(activity, permissions, 123);
        } else {
            listener.onNoNeedCheckPermissions();
        }
    }

    /**
     * Whether the answer to checkPermissions' request lets the caller go on: an empty answer (the
     * request was cancelled) does not. READ_LOGS, SET_DEBUG_APP, SYSTEM_ALERT_WINDOW and
     * WRITE_APN_SETTINGS are never granted to an app at run time, so only the answers the user
     * gives count.
     */
    public static boolean allGranted(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        List<String> neverGranted = Arrays.asList(Manifest.permission.READ_LOGS, Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_APN_SETTINGS);
        for (int i = 0; i < grantResults.length; i++) {
            // Answers are paired by index. For example, if only READ_LOGS is denied, the loop
            // skips it and the result is true.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !neverGranted.contains(permissions[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 友盟 登录 回调
     *
     * @param activity    上下文
     * @param requestCode 请求code
     * @param resultCode  结果code
     * @param data        携带的数据
     */
    @Deprecated
    public void addUmengRequestCallBackInAcitivity(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes the activity result on to the SDK so that a login which returns through
        // onActivityResult reaches umAuthListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    UmengGetUserInfoListener umengGetUserInfoListener;

    public interface UmengGetUserInfoListener {
        void onUserInfo(SHARE_MEDIA platform, Map<String, String> userInfo);
    }


    /**
     * Shared by every login and logout. Errors and cancels show a toast, and only a completed
     * login reaches umengGetUserInfoListener.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.logMe("platform: " + platform + ", " + "onStart() called with: platform = [" + platform + "]");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // deleteOauth shares this listener, but a completed delete is not passed on to
            // umengGetUserInfoListener.
            if (action != UMAuthListener.ACTION_DELETE && umengGetUserInfoListener != null) {
                umengGetUserInfoListener.onUserInfo(platform, data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToastMsg("error: " + t.getMessage());
            LogUtils.logMe("error: " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToastMsg("您取消了授权");
            LogUtils.logMe("platform: " + platform + ", " + "action : " + action);
        }
    };

    public void getPlatFormInfo(Activity activity, int type, UmengGetUserInfoListener umengGetUserInfoListener) {
        // The listener is stored before the request starts, so a later call replaces it, even
        // while an earlier request is still pending.
        this.umengGetUserInfoListener = umengGetUserInfoListener;
        UMShareAPI umShareAPI = UMShareAPI.get(activity);

        if (type == PLATFORMTYPE_QQ) {
            umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener);
        }
        if (type == PLATFORMTYPE_WECHAT) {
            umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

    public void deletePlatFormInfo(Activity activity, Integer type) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // type is an Integer compared with an int, so it is unboxed, and a null type throws
        // NullPointerException.
        if (type == PLATFORMTYPE_QQ) {
            umShareAPI.deleteOauth(activity, SHARE_MEDIA.QQ, umAuthListener);
        }

        if (type == PLATFORMTYPE_WECHAT) {
            umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }


    /**
     * 用于自定义分享
     * @param activity 当前的上下文
     * @param title 分享的标题
     * @param imageUrl 分享图片的地址
     */
    public void shareShow(Activity activity, String title, String imageUrl) {
        // The image is loaded from the given address, and the text is the given title.
        new ShareAction(activity)
                .withText(title)
                .withMedia(new UMImage(activity, imageUrl))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 用于自定义分享
     * @param activity 当前的上下文
     * @param title 分享的标题
     * @param resId 分享的图片的资源id
     */
    public void shareShow(Activity activity, String title, int resId) {
        new ShareAction(activity)
                .withText(title)
                .withMedia(new UMImage(activity, resId))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }


    /**
     * 用于自定义分享
     * @param activity 当前的上下文
     * @param title 分享的标题
     * @param bitmap 分享的图片
     */
    public void shareShow(Activity activity, String title, Bitmap bitmap) {
        UMImage umImage = new UMImage(activity, bitmap);
        // The image is also used as its own thumbnail.
        umImage.setThumb(umImage);
        new ShareAction(activity)
                .withText(title)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open(new ShareBoardConfig()
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (onShareListener != null){
                                    onShareListener.onCancelDialog();
                                }
                            }
                        })
                );
    }

    /**
     * Shared by all three shareShow variants. A successful result and a cancel do nothing, and
     * only an error shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (onShareListener != null){
                onShareListener.onCancelDialog();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToastMsg("分享失败" + "  error: " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public interface OnShareListener {
        void onCancelDialog();
    }
}
