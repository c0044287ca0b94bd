// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato interstitial is shown, so its callbacks have nothing to act on.
package com.smaato.sdk.interstitial.view;

public final class InterstitialAdBaseDelegate {
    private InterstitialAdBaseDelegate() {}

    public static void OooO0oo(InterstitialAdBaseDelegate delegate, android.widget.ImageButton closeButton) {}

    public static void OooOOO0(InterstitialAdBaseDelegate delegate, android.widget.ImageButton closeButton) {}

    public static void OooOO0o(InterstitialAdBaseDelegate delegate) {}
}
