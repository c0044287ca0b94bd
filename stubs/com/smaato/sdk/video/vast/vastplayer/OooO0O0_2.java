// Stand-in for the Smaato SDK (an ad network, not served here): its video player presenter; no VAST video plays, so nothing moves it.
package com.smaato.sdk.video.vast.vastplayer;

import java.lang.ref.WeakReference;

public final class OooO0O0_2 {
    public VideoPlayer OooO00o;
    public SkipButtonVisibilityManager OooO0OO;
    public OooO00o_2 OooO0o0;
    public boolean OooO0o;
    public WeakReference<VideoPlayerView> OooO0oO = new WeakReference<>(null);
    public long OooO0oo;
    public Float OooO;

    /** Called with each new playback position. */
    public void OooO00o(long positionMillis) {}

    /** What the presenter reports to its player. */
    public interface OooO00o_2 {
        void OooO0OO();

        void OooO0Oo(long timeMillis, long totalMillis);

        void OooO0o0();

        void OooO0o(long durationMillis, float volume);

        void OooO0oo(float width, float height);
    }
}
