// Stand-in for an ad SDK's component logger (obfuscated, not served): writes a component's message to the Android log.
package com.mbridge.msdk.video.bt.component;

import android.util.Log;

public class a {
    public void a(Object component, String message) {
        Log.d(String.valueOf(component), String.valueOf(message));
    }
}
