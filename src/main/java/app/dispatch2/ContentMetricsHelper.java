/*
 * Static one-call wrappers over content-info, window-inset and media-metrics builders, each
 * forwarding its arguments unchanged to the platform object it is given. No state is kept, so the
 * methods can be called in any order. The builders passed in are changed in place; only the
 * factory and the corner query return a value.
 */
package app.dispatch2;

import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class ContentMetricsHelper {

    /**
     * Each call creates a separate builder, so callers that need several content infos get
     * independent builders.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The corner position is fixed here, so reading any other corner needs a different query.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int source) {
        builder.setStreamSource(source);
    }
}
