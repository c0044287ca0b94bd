// Stand-in for the Smaato SDK (an ad network, not served here): the model of a VAST video ad; none plays here.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayerModel {
    private VastVideoPlayerModel() {}
}
