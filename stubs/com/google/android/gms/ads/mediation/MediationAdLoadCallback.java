// Stand-in for the Google Mobile Ads SDK (ad service, not served here): what a mediation adapter hands its loaded ad, or its load error, to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
