// Stand-in for the AppLovin SDK's AppLovinPostbackListener (an ad SDK, not rebuilt): no AppLovin ad reports to it.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
