// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a native ad's event listener; no native ad reports to it.
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdEventListener {
}
