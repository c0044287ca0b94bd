// Stand-in for the AppLovin MAX SDK (an ad SDK, not rebuilt): what an adapter is given to show an ad; no ad is shown here.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {}
