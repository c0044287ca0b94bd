/*
 * Reads translated text from a view-translation response, writes a sample MIME type onto a
 * track-change builder, and tests a log session id against the platform's none value. The text key
 * matches the one TranslationTrackHelper writes into requests, so requests and responses share one
 * key.
 */
package app.dispatch2;

import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class TranslationResponseHelper {
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        // The key must match the one in TranslationTrackHelper.setTextValue, or the lookup reads a
        // different value.
        return response.getValue("android:text");
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    /**
     * Compares with equals against the platform's none constant, so a null sessionId throws here
     * instead of returning false.
     */
    public static boolean isNoneSession(LogSessionId sessionId) {
        return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
