// Stand-in for the Google Mobile Ads SDK (ad service, not served here): what a mediation adapter reports a shown banner's events to.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback extends MediationAdCallback {
    void onAdLeftApplication();

    void reportAdImpression();
}
