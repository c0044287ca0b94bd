// Stand-in for the Smaato SDK (an ad network, not served here): watches whether an ad's view is on screen; no ad view is shown here.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public final class ViewVisibilityObserver {
    private ViewVisibilityObserver() {}

    public static void OooO0OO(ViewVisibilityObserver observer, View view) {}

    public static void OooO00o(ViewVisibilityObserver observer, View view) {}
}
