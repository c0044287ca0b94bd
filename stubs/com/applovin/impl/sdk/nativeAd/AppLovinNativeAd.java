// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a native ad; none is ever loaded.
package com.applovin.impl.sdk.nativeAd;

public final class AppLovinNativeAd {
    private AppLovinNativeAd() {}
}
