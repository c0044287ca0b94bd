// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): forwards ad events to listeners; no AppLovin ad exists to send any.
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class l2 {
    private l2() {}

    public static void OooO0o(AppLovinAdClickListener listener, AppLovinAd ad) {}

    public static void OooOO0(com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener listener, com.applovin.impl.sdk.nativeAd.AppLovinNativeAd ad) {}

    public static void OooOoO(f2 source, String event) {}

    public static void Oooo0O0(com.applovin.sdk.AppLovinAdDisplayListener listener, AppLovinAd ad) {}

    public static void OooOo00(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view) {}

    public static void OooO0o0(boolean flag, com.applovin.mediation.MaxAdListener listener, String adUnitId, com.applovin.mediation.MaxError error) {}

    public static void Oooo0(boolean flag, com.applovin.mediation.MaxAdListener listener, com.applovin.mediation.MaxAd ad) {}

    public static void OooOo0o(boolean flag, com.applovin.mediation.MaxAdRevenueListener listener, com.applovin.mediation.MaxAd ad) {}

    public static void OooOoO0(boolean flag, com.applovin.mediation.MaxAdListener listener, com.applovin.mediation.MaxAd ad) {}

    public static void OooOoOO(boolean flag, com.applovin.mediation.MaxAdViewAdListener listener, com.applovin.mediation.MaxAd ad) {}

    public static void OooOo0O(AppLovinAdRewardListener listener, AppLovinAd ad, Map<String, String> reward) {}
}
