// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): told the revenue of a shown ad; none is shown here.
package com.applovin.mediation;

public interface MaxAdRevenueListener {}
