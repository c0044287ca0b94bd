// Stand-in for the Smaato SDK (an ad network, not served here): makes a video ad's state machine; none plays here.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayerStateMachineFactory {
    private VastVideoPlayerStateMachineFactory() {}
}
