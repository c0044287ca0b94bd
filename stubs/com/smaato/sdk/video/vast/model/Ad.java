// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad; none is parsed here.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    private Ad() {}
}
