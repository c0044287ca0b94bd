// Stand-in for the AppLovin SDK's AppLovinAdRewardListener (an ad SDK, not rebuilt): no AppLovin ad reports to it.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
