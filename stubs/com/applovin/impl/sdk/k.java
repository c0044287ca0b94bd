// Stand-in for the AppLovin SDK's core (obfuscated, an ad SDK not rebuilt): tells an initialization listener that the SDK is set up.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

public final class k {
    public static void OooO0oo(k sdk, com.applovin.sdk.AppLovinSdkInitializationConfiguration configuration) {}

    public static void OooO0oO(k sdk, AppLovinSdk.SdkInitializationListener listener) {
        listener.onSdkInitialized(null);
    }
}
