// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad's id; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class UniversalAdId {
    private UniversalAdId() {}
}
