// Stand-in for the Google Mobile Ads SDK (ad service, not served here): a banner ad a mediation adapter loaded.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
