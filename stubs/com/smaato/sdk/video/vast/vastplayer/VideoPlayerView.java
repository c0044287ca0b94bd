// Stand-in for a Smaato SDK video-ad class (an ad network, not served here): no Smaato video ad is played, so no player view is shown.
package com.smaato.sdk.video.vast.vastplayer;

import android.view.View;

public final class VideoPlayerView {
    private VideoPlayerView() {}

    public static void OooOOOO(VideoPlayerView view, boolean flag) {}

    public static void OooO0o(VideoPlayerView view, int value) {}

    public static void OooOO0(VideoPlayerView view) {}

    public void setSkipButtonSize(float size) {}

    public static void applySurface(android.view.Surface surface, SurfaceCallback callback) {}

    public void setVideoPlayerPresenter(OooO0O0_2 presenter) {}

    public static void OooO(android.view.Surface surface, OooO0O0_2 presenter) {}

    public void changeMuteIcon(boolean muted) {}

    public void updateProgressBar(long positionMillis, long durationMillis) {}

    public static void OooOOO0(VideoPlayerView view) {}

    public static void onPlayerClicked(VideoPlayerView playerView, View view) {}

    public static void onControlClicked(VideoPlayerView playerView, View view) {}
}
