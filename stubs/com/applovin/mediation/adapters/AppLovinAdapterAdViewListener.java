// Stand-in for the AppLovin mediation adapter's ad-view listener (an ad SDK, not rebuilt): no AppLovin ad is loaded, so nothing is reported.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public final class AppLovinAdapterAdViewListener {
    private AppLovinAdapterAdViewListener() {}

    public static void OooO00o(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {}
}
