/*
 * Static wrappers for autofill flags, exact media seeking, audio focus request builders, fetching
 * a fixed notification channel and creating a foreground-service PendingIntent.
 */
package app.platform;

import android.media.AudioFocusRequest;

import androidx.compose.ui.platform.AndroidComposeView;

public final class SystemServiceCompat {
    public static void enableImportantForAutofill(AndroidComposeView view) { view.setImportantForAutofill(android.view.View.IMPORTANT_FOR_AUTOFILL_YES); }

    /**
     * SEEK_CLOSEST can decode forward from an earlier sync frame to reach the exact time, so it
     * may be slower than sync-frame seeks.
     */
    public static void seekPlayerExact(android.media.MediaPlayer p, long msec) { p.seekTo(msec, android.media.MediaPlayer.SEEK_CLOSEST); }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) { return new AudioFocusRequest.Builder(focusGain); }

    public static android.app.NotificationChannel getAvailabilityChannel(android.app.NotificationManager nm) { return nm.getNotificationChannel("com.google.android.gms.availability"); }

    /**
     * FLAG_IMMUTABLE is fixed here, so whoever fires the PendingIntent cannot fill in its Intent;
     * the service serves as the context.
     */
    public static android.app.PendingIntent createForegroundPendingIntent(androidx.media3.session.OooOo0_2 service, int requestCode, android.content.Intent intent) { return android.app.PendingIntent.getForegroundService(service, requestCode, intent, android.app.PendingIntent.FLAG_IMMUTABLE); }

    /**
     * Flags the node's value as sensitive for autofill services.
     */
    public static void markSensitiveData(android.view.ViewStructure structure) { structure.setDataIsSensitive(true); }
}
