// Stand-in for the Smaato SDK (an ad network, not served here): the app's process lifecycle; nothing registers with it here.
package com.smaato.sdk.core.lifecycle;

public final class ProcessLifecycleOwner {
    private ProcessLifecycleOwner() {}

    /** Told when the app's first activity starts. */
    public interface Listener {
        void onFirstActivityStarted();
    }
}
