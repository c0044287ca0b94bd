// Stand-in for the AppLovin SDK's ad-view event listener (an ad SDK, not rebuilt): no AppLovin ad view reports to it.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
