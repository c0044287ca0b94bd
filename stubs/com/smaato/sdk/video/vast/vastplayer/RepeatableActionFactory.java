// Stand-in for the Smaato SDK (an ad network, not served here): makes the repeated actions of a video ad; none plays here.
package com.smaato.sdk.video.vast.vastplayer;

public final class RepeatableActionFactory {
    private RepeatableActionFactory() {}
}
