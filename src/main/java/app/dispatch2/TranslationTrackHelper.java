/*
 * Sets a fixed player name on playback metrics, the on state and language region on track-change
 * builders, a link URI on content info, and the text value on a translation request.
 * setTrackStateActive pairs with PlaybackTrackHelper.setTrackStateNone as the on and off switch
 * for the same builder field.
 */
package app.dispatch2;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class TranslationTrackHelper {
    public static PlaybackMetrics.Builder setDefaultPlayerName(PlaybackMetrics.Builder builder) {
        // Like PlayerMetricsHelper.setDefaultPlayerVersion, this returns the builder, so name and
        // version can be set in one chain.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setTextValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // Stores the value under the same text key that
        // TranslationResponseHelper.getTranslatedText reads back from responses.
        builder.setValue("android:text", value);
    }

}
