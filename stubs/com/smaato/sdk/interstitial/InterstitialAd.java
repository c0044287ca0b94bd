// Stand-in for the Smaato SDK (an ad network, not served here): an interstitial ad; none is ever loaded.
package com.smaato.sdk.interstitial;

public abstract class InterstitialAd {}
