// Stand-in for a Smaato SDK video-ad class (an ad network, not served here): no Smaato video ad is played, so no ad player view is shown.
package com.smaato.sdk.video.vast.widget;

public final class VastVideoAdPlayerView {
    private VastVideoAdPlayerView() {}

    public static void OooO0Oo(VastVideoAdPlayerView view) {}
}
