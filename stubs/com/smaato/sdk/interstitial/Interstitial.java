// Stand-in for the Smaato SDK (an ad network, not served here): loads interstitial ads; no ad network is reached, so every load reports that no ad is available.
package com.smaato.sdk.interstitial;

public final class Interstitial {
    private Interstitial() {}

    public static void loadAd(String adSpaceId, EventListener listener) {
        listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.NO_AD_AVAILABLE, adSpaceId));
    }
}
