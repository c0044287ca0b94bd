// Stand-in for the Smaato SDK (an ad network, not served here): the result of resolving a VAST wrapper; none is resolved here.
package com.smaato.sdk.video.vast.buildlight;

public final class VastResult {
    private VastResult() {}
}
