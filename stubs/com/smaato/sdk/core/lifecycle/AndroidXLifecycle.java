// Stand-in for the Smaato SDK (an ad network, not served here): an AndroidX lifecycle its parts observe; the SDK is not started here, so no observer is told anything.
package com.smaato.sdk.core.lifecycle;

public final class AndroidXLifecycle implements Lifecycle {
    private AndroidXLifecycle() {}

    public static void OooO0O0(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {}

    public static void OooO0o0(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {}

    public static void dispatchToObserver(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {}

    public static void forwardToObserver(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {}

    public static void notifyObserver(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {}
}
