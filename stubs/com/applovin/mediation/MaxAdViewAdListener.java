// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): the listener of a banner ad view; no banner loads here.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {}
