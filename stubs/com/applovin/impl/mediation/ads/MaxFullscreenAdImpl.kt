// Stand-in for the AppLovin MAX full-screen ad (an ad SDK, not rebuilt): no ad is ever loaded, so there is nothing to show.
package com.applovin.impl.mediation.ads

class MaxFullscreenAdImpl {
    class b {
        companion object {
            @JvmStatic fun OooO0o(listener: b, ad: com.applovin.impl.t2) {}
            @JvmStatic fun OooO0Oo(listener: b) {}
        }
    }

    companion object {
        @JvmStatic fun OooO0o0(ad: MaxFullscreenAdImpl, placement: String) {}
        @JvmStatic fun OooO0oo(ad: MaxFullscreenAdImpl) {}
        @JvmStatic fun OooO0oO(ad: MaxFullscreenAdImpl, placement: String) {}
        @JvmStatic fun OooO0OO(ad: MaxFullscreenAdImpl, placement: String, customData: String, activity: android.app.Activity) {}
    }
}
