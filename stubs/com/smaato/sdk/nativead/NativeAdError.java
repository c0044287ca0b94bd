// Stand-in for the Smaato SDK (an ad network, not served here): why a native ad did not load.
package com.smaato.sdk.nativead;

public enum NativeAdError { NETWORK_ERROR, INVALID_REQUEST, INTERNAL_ERROR }
