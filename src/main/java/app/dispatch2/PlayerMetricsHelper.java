/*
 * Fills in playback-metrics and track-change builders with a fixed player version string and a
 * caller-supplied container MIME type.
 */
package app.dispatch2;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlayerMetricsHelper {
    /**
     * Returns the builder the setter returns, so calls can be chained; the version is a literal,
     * so changing it means editing this line.
     */
    public static PlaybackMetrics.Builder setDefaultPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.1");
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }
}
