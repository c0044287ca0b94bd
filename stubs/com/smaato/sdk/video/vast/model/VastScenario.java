// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad ready to play; none is parsed here.
package com.smaato.sdk.video.vast.model;

public final class VastScenario {
    private VastScenario() {}
}
