/*
 * Holds one mute state and applies it to any VideoPlayerView it receives through changeMuteIcon;
 * VolumeChangeHandler builds a new one for each volume change.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

/**
 * Consumer of Mute icon change event
 */
public final class MuteIconConsumer implements Consumer<VideoPlayerView> {

    public final boolean muted;

    public MuteIconConsumer(boolean muted) {

        this.muted = muted;
    }

    @Override
    public void accept(VideoPlayerView videoPlayerView) {

        videoPlayerView.changeMuteIcon(muted);
    }
}
