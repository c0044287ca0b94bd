// Stand-in for the Smaato SDK (an ad network, not served here): a view's lifecycle its parts observe; no ad view is shown here, so no observer is told anything.
package com.smaato.sdk.core.lifecycle;

public final class ViewLifecycle implements Lifecycle {
    private ViewLifecycle() {}

    public static void notifyObserver(ViewLifecycle lifecycle, Lifecycle.Observer observer) {}
}
