// Stand-in for Smaato's AdMob adapter library (an ad network's, not served here): the AdMob errors it reports.
package com.smaato.sdk.adapters.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class SMAAdError {
    private SMAAdError() {}

    public static AdError createInvalidRequestError(String message) {
        return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, message, "com.smaato.android.sdk");
    }
}
