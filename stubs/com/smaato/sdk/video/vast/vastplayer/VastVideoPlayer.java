// Stand-in for a Smaato SDK video-ad class (an ad network, not served here): no Smaato video ad is played, so there is nothing to close.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayer {
    private VastVideoPlayer() {}

    public void onCloseClicked() {}

    /** What a video ad player reports to its ad. */
    public interface EventListener {
        void onStart(float x, float y);
    }
}
