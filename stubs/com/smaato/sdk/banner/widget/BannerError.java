// Stand-in for the Smaato SDK (an ad network, not served here): why a banner ad failed.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE,
    INVALID_REQUEST,
    NETWORK_ERROR,
    INTERNAL_ERROR,
    AD_UNLOADED
}
