// Stand-in for the Google Mobile Ads SDK (ad service, not served here): an interstitial ad a mediation adapter loaded.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
