// Stand-in for the Smaato SDK (an ad network, not served here): the lifecycle an ad is bound to; it records whether its owner is resumed or destroyed.
package com.smaato.sdk.core.lifecycle;

public final class LifecycleAdapter {
    public final Object owner;
    public boolean resumed;
    public boolean destroyed;

    public LifecycleAdapter(Object owner) {
        this.owner = owner;
    }

    public static void OooO0Oo(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {}

    public static void OooO0O0(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {}

    public static void OooO0OO(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {}

    public static void OooO0o(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {}

    public static void notifyObserver(LifecycleAdapter lifecycle, Lifecycle.Observer observer) {}

    public void onResume() {
        resumed = true;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }
}
