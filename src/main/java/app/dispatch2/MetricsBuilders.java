/*
 * Creates playback-error, track-change and view-translation request builders, and sets a frame
 * rate on a track-change builder. Each factory returns a new builder on each call; the caller
 * fills it in through this class or the sibling helpers and then builds it.
 */
package app.dispatch2;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class MetricsBuilders {
    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() { return new PlaybackErrorEvent.Builder(); }
    /**
     * type is handed to the builder unchecked and fixes which kind of track the event describes.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int type) { return new TrackChangeEvent.Builder(type); }
    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId autofillId, long requestFlags) { return new ViewTranslationRequest.Builder(autofillId, requestFlags); }
    /**
     * fps is passed through as given, with no range check here.
     */
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float fps) {
        builder.setVideoFrameRate(fps);
    }
}
