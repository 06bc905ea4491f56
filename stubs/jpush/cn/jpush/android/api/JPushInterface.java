// Stand-in for JPush (not served by any registry): push is not available on this host, so
// initialisation does nothing.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }
}
