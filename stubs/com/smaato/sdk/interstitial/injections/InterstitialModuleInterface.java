// Stand-in for the Smaato SDK (an ad network, not served here): its interstitial module; the SDK is not started here, so its factories build nothing.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;

public final class InterstitialModuleInterface {
    private InterstitialModuleInterface() {}

    public static Object OooO0o0(DiConstructor diConstructor) {
        return null;
    }

    public static Object OooO0Oo(DiConstructor diConstructor) {
        return null;
    }
}
