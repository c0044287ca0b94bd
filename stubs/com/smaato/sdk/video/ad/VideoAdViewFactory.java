// Stand-in for the Smaato SDK (an ad network, not served here): makes the view of a video ad; no video ad plays here.
package com.smaato.sdk.video.ad;

public final class VideoAdViewFactory {
    private VideoAdViewFactory() {}

    /** Told when a video ad starts. */
    public interface VideoPlayerListener {
        void onVideoStarted(float width, float height, Runnable mediaControl);
    }
}
