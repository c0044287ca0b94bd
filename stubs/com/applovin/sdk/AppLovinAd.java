// Stand-in for the AppLovin SDK's ad type (an ad SDK, not rebuilt): no AppLovin ad is ever loaded.
package com.applovin.sdk;

public interface AppLovinAd {
}
