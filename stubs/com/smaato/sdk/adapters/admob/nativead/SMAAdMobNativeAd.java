// Stand-in for the Smaato SDK's AdMob native-ad adapter (an ad network, not served here): the ad's posted task; no Smaato native ad is ever created here, so it has nothing to do.
package com.smaato.sdk.adapters.admob.nativead;

public final class SMAAdMobNativeAd {
    private SMAAdMobNativeAd() {}

    public static void OooO0Oo(SMAAdMobNativeAd ad) {
    }
}
