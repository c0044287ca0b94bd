// Stand-in for the AppLovin SDK's full-screen ad activity (an ad SDK, not rebuilt): no AppLovin ad is shown, so it is never started.
package com.applovin.adview;

public final class AppLovinFullscreenActivity {
    private AppLovinFullscreenActivity() {}

    public static void OooO0O0(AppLovinFullscreenActivity activity) {}

    public static void OooO00o(AppLovinFullscreenActivity activity, com.applovin.impl.h2 presenter) {}
}
