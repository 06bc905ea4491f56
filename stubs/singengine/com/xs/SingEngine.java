// Stand-in for the speech-evaluation SDK's SingEngine (not served): the engine the app creates;
// all of its work is in BaseSingEngine.
package com.xs;

import android.content.Context;

public class SingEngine extends BaseSingEngine {

    private SingEngine(Context context) {
        super(context);
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }
}
