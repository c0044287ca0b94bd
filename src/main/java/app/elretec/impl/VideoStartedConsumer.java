/*
 * Reports a started video to a VideoAdViewFactory.VideoPlayerListener, with the width and height
 * fixed at construction.
 */
package app.elretec.impl;

import java.util.function.Consumer;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;

import androidx.activity.OooOOOO_2;

public final class VideoStartedConsumer implements Consumer<VideoAdViewFactory.VideoPlayerListener> {

    public final float videoWidth;
    public final float videoHeight;
    public final VastVideoPlayerModel model;

    public VideoStartedConsumer(VastVideoPlayerModel model, float videoWidth, float videoHeight) {

        this.model = model;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public void accept(VideoAdViewFactory.VideoPlayerListener smaatoVideoPlayerListener) {

        VastVideoPlayerModel vastModel = model;
        // Each accept builds a new OooOOOO_2 around the model with the argument 17 and passes it
        // as onVideoStarted's third argument, so listeners do not share one instance.
        OooOOOO_2 mediaControlAdapter = new OooOOOO_2(vastModel, 17);
        smaatoVideoPlayerListener.onVideoStarted(videoWidth, videoHeight, mediaControlAdapter);
    }
}
