// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad view is shown, so its clicks have nothing to act on.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public final class SmaatoSdkViewDelegate {
    private SmaatoSdkViewDelegate() {}

    /** Told the lifecycle of a video ad's screen. */
    public interface VideoActivityLifecycleListener {}

    public static void OooO0O0(SmaatoSdkViewDelegate delegate, View view) {}
}
