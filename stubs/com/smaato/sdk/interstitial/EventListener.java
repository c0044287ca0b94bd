// Stand-in for the Smaato SDK (an ad network, not served here): what an interstitial ad reports its events to.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdImpression(InterstitialAd ad);

    void onAdLoaded(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdFailedToLoad(InterstitialRequestError error);
}
