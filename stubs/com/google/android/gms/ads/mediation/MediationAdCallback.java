// Stand-in for the Google Mobile Ads SDK (ad service, not served here): what a mediation adapter reports a shown ad's events to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdCallback {
    void reportAdClicked();

    void onAdOpened();

    void onAdFailedToShow(AdError adError);
}
