// Stand-in for BlurKit (not served by any registry): BlurLayout draws no blur, so there is nothing
// to set up.
package com.flurgle.blurkit;

import android.content.Context;

public final class BlurKit {
    private BlurKit() {
    }

    public static void init(Context context) {
    }
}
