// Stand-in for umeng socialize's UMShareAPI (not served): sign-in and share are outside services.
// Sign-in answers through the app's listener with the platform account that the setting
// phoneapp.signin.<platform> (a system property, e.g. phoneapp.signin.weixin=wx-openid) names, or
// with an error when none is set; a share goes through ShareAction's stand-in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String id = System.getProperty("phoneapp.signin." + platform.name().toLowerCase());
        if (id == null || id.isEmpty()) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("No " + platform + " account on this device"));
            return;
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", id);
        profile.put("openid", id);
        profile.put("name", platform.name().toLowerCase() + " user");
        profile.put("iconurl", "");
        profile.put("gender", "");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        action.setCallback(listener).share();
    }

    public void release() {
    }
}
