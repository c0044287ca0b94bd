// Stand-in for a Smaato SDK video-ad class (an ad network, not served here): no Smaato video ad is played, so no presenter is made.
package com.smaato.sdk.video.vast.vastplayer;

import java.lang.ref.WeakReference;

public final class VastVideoPlayerPresenter {
    public final VastVideoPlayerStateMachine vastVideoPlayerStateMachine;
    public final WeakReference<Object> vastVideoPlayerViewReference;

    private VastVideoPlayerPresenter(VastVideoPlayerStateMachine stateMachine) {
        this.vastVideoPlayerStateMachine = stateMachine;
        this.vastVideoPlayerViewReference = new WeakReference<>(null);
    }

    public static void OooO0OO(VastVideoPlayerPresenter presenter, com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView view) {}

    /** A click on a presenter's video. */
    public static final class OooO0OO {
        public final VastVideoPlayerPresenter this$0;

        private OooO0OO(VastVideoPlayerPresenter presenter) {
            this.this$0 = presenter;
        }
    }
}
