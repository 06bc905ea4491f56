// Stand-in for Facebook's Stetho (not served by any registry): the debug bridge is not needed on
// this host, so initialisation does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
