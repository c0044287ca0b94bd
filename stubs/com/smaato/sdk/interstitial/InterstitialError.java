// Stand-in for the Smaato SDK (an ad network, not served here): why an interstitial ad failed.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    NO_AD_AVAILABLE,
    INVALID_REQUEST,
    NETWORK_ERROR,
    INTERNAL_ERROR,
    AD_UNLOADED
}
