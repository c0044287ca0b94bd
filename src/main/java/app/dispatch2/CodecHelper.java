/*
 * Passes a codec name straight into a track-change event builder that the caller owns; nothing is
 * returned.
 */
package app.dispatch2;

import android.media.metrics.TrackChangeEvent;

public final class CodecHelper {
    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
