// Stand-in for a Smaato SDK video-ad class (an ad network, not served here): no Smaato video ad is played, so no player state changes.
package com.smaato.sdk.video.vast.vastplayer;

import app.elretec.impl.PlayerEvent;

public final class VastVideoPlayerStateMachine {
    private VastVideoPlayerStateMachine() {}

    public void onEvent(PlayerEvent event) {}
}
