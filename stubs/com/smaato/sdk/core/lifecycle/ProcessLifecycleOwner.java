// Stand-in for the Smaato SDK (an ad network, not served here): the app's process lifecycle; the SDK is not started here, so nothing watches it.
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

public final class ProcessLifecycleOwner {
    private ProcessLifecycleOwner() {}

    public static void postOnHandler(ProcessLifecycleOwner owner, Handler handler) {}

    public static void dispatchOnHandler(ProcessLifecycleOwner owner, Handler handler) {}

    public static void runDelayedCheck(ProcessLifecycleOwner owner) {}

    /** Told when the app's first activity starts and its last one stops. */
    public interface Listener {
        void onFirstActivityStarted();

        void onLastActivityStopped();
    }
}
