// Stand-in for the Smaato SDK (an ad network, not served here): why an interstitial ad failed to load; no interstitial is requested here.
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
    private InterstitialRequestError() {}
}
