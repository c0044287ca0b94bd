// Stand-in for the Smaato SDK's interstitial screen (an ad network, not served here): nothing creates one, so its close button is never there.
package com.smaato.sdk.interstitial.view;

import android.view.View;

public final class InterstitialAdActivity {
    private InterstitialAdActivity() {}

    public View closeButton;

    /** A task of the screen that reads its close button. */
    public static final class OooO00o {
        public final InterstitialAdActivity activity;

        private OooO00o(InterstitialAdActivity activity) {
            this.activity = activity;
        }
    }
}
