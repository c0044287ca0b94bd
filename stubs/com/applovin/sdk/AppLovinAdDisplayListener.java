// Stand-in for the AppLovin SDK's AppLovinAdDisplayListener (an ad SDK, not rebuilt): no AppLovin ad is shown to it.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
