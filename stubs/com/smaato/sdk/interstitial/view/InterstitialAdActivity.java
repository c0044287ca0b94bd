// Stand-in for the Smaato SDK's interstitial screen (an ad network, not served here): nothing creates one, so its close button is never there.
package com.smaato.sdk.interstitial.view;

import android.view.View;

public final class InterstitialAdActivity {
    private InterstitialAdActivity() {}

    public View closeButton;

    public static void OooO0OO(InterstitialAdActivity activity, Boolean flag) {}

    public static void OooO0o0(InterstitialAdActivity activity, Boolean flag) {}

    public static void applyFlag(InterstitialAdActivity activity, Boolean flag) {}

    public static void OooO00o(Boolean flag, android.widget.TextView view) {}

    public static void OooO0o(InterstitialAdActivity activity, com.smaato.sdk.core.mvvm.view.ViewDelegateStorage storage) {}

    public static void handleTime(InterstitialAdActivity activity, Long time) {}

    /** A task of the screen that reads its close button. */
    public static final class OooO00o {
        public final InterstitialAdActivity activity;

        private OooO00o(InterstitialAdActivity activity) {
            this.activity = activity;
        }
    }
}
