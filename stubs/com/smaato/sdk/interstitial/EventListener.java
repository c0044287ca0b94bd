// Stand-in for the Smaato SDK (an ad network, not served here): what an interstitial ad reports its events to.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdFailedToLoad(InterstitialRequestError error);

    void onAdError(InterstitialAd ad, InterstitialError error);

    void onAdOpened(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdImpression(InterstitialAd ad);

    void onAdTTLExpired(InterstitialAd ad);

    default void onCompanionAdImpressed(InterstitialAd ad) {}

    default void onCompanionAdClicked(InterstitialAd ad) {}
}
