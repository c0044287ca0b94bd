// Stand-in for the Google Mobile Ads SDK (ad service, not served here): what a mediation adapter reports a shown interstitial's events to.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdClosed();

    void reportAdImpression();
}
