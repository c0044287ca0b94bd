// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): an ad that MAX loaded; none loads here.
package com.applovin.mediation;

public interface MaxAd {}
