/*
 * Wraps three platform calls: a rounded-corner query on a display, and two setters that write
 * extras and a change reason into builders the caller owns. No state is kept between calls.
 */
package app.dispatch2;

import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;

public final class DisplayTrackHelper {
    /**
     * Position comes first and the display second, the reverse of the receiver-first order used by
     * most helpers here.
     */
    public static RoundedCorner getRoundedCornerAt(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }
}
