// Stand-in for the AppLovin SDK's native ad (an ad SDK, not served here): reads a native ad from a response node; without an ad SDK there is nothing to read.
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.v4

class AppLovinNativeAdImpl {
    companion object {
        @JvmStatic fun OooO0O0(node: v4?): Any? = null
    }
}
