// Stand-in for the Smaato SDK (an ad network, not served here): a VAST tracking address; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    public String uri;
}
