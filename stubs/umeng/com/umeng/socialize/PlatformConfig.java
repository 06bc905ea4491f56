// Stand-in for umeng socialize's PlatformConfig (not served): platform keys are not needed by the
// sign-in and share stand-ins.
package com.umeng.socialize;

public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
