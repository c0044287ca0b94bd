/*
 * Applies one progress tick to a VideoPlayerView. The progress bar gets positionMillis and
 * durationMillis first. Then the owner's SkipButtonVisibilityManager in OooO0OO is given the new
 * position, or, once owner.OooO0o is true, told that the video completed.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.vastplayer.OooO0O0_2;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class ProgressUpdateConsumer implements Consumer {

    public final OooO0O0_2 owner;
    public final long positionMillis;
    public final long durationMillis;

    public ProgressUpdateConsumer(OooO0O0_2 playerPresenter, long positionMillis, long durationMillis) {

        owner = playerPresenter;
        this.positionMillis = positionMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void accept(Object obj) {

        VideoPlayerView videoPlayerView = (VideoPlayerView) obj;
        OooO0O0_2 playerPresenter = owner;
        // getClass() throws NullPointerException when owner is null, before the view is touched.
        playerPresenter.getClass();
        videoPlayerView.updateProgressBar(positionMillis, durationMillis);
        SkipButtonVisibilityManager skipManager = playerPresenter.OooO0OO;
        if (!playerPresenter.OooO0o) {
            skipManager.onProgressChange(positionMillis, videoPlayerView);
        } else {
            skipManager.onVideoComplete(videoPlayerView);
        }
    }
}
