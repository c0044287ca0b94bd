// Stand-in for the Smaato SDK (an ad network, not served here): the activity lifecycle; it keeps the observers added to it.
package com.smaato.sdk.core.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycle implements Lifecycle {
    public final List<Lifecycle.Observer> observers = new ArrayList<>();

    public static void OooO0OO(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.remove(observer);
    }

    public static void OooO0O0(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.remove(observer);
    }

    public static void OooO0Oo(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.add(observer);
    }

    public static void OooO0o0(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.remove(observer);
    }

    public static void OooO00o(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.add(observer);
    }
}
