// Stand-in for the Smaato SDK (an ad network, not served here): an interstitial ad; none is ever loaded.
package com.smaato.sdk.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void showAd(Activity activity);
}
