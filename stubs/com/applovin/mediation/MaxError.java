// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): why an ad failed; no ad is loaded here.
package com.applovin.mediation;

public interface MaxError {}
