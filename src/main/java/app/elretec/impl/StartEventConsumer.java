/*
 * Passes the two coordinates fixed at construction, startX then startY, to
 * VastVideoPlayer.EventListener.onStart. One instance can be applied to any number of listeners
 * with the same values.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class StartEventConsumer implements Consumer<VastVideoPlayer.EventListener> {

    public final float startX;
    public final float startY;

    public StartEventConsumer(float startX, float startY) {

        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void accept(VastVideoPlayer.EventListener eventListener) {

        eventListener.onStart(startX, startY);
    }
}
