// Stand-in for the AppLovin SDK's ad view (an ad SDK, not rebuilt): no AppLovin ad is shown.
package com.applovin.adview;

public final class AppLovinAdView {
    private AppLovinAdView() {}
}
