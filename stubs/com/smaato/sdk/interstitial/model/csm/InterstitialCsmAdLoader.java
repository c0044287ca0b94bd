// Stand-in for the Smaato SDK's client-side-mediation interstitial loader (an ad network, not served here): nothing creates one, so there is nothing to load.
package com.smaato.sdk.interstitial.model.csm;

public final class InterstitialCsmAdLoader {
    private InterstitialCsmAdLoader() {}

    public void loadAd() {}

    public static void putIntoMap(String value, java.util.HashMap map) {}
}
