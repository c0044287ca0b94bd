// Stand-in for the Smaato SDK (an ad network, not served here): shows a video ad's skip button; no VAST video plays, so it shows none.
package com.smaato.sdk.video.vast.vastplayer;

public final class SkipButtonVisibilityManager {
    public void onProgressChange(long positionMillis, VideoPlayerView view) {}

    public void onVideoComplete(VideoPlayerView view) {}
}
