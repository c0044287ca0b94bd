// Stand-in for the Smaato SDK (an ad network, not served here): prepares a video ad's player; none plays here.
package com.smaato.sdk.video.vast.vastplayer;

public final class VideoPlayerPreparer {
    private VideoPlayerPreparer() {}
}
