/*
 * Holds an empty method and two setters: one records a network transfer duration in milliseconds
 * on playback metrics, and one marks a track-change event as off.
 */
package app.dispatch2;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackTrackHelper {

    public static void noOp() { }

    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setNetworkTransferDurationMillis(durationMs);
    }

    /**
     * The state written is the off constant, so the event reports the track as switched off.
     */
    public static void setTrackStateNone(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }
}
