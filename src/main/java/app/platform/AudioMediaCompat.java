/*
 * Static one-line wrappers for receiver registration, media seeking, one-shot vibration, a
 * low-importance notification channel, audio focus and bitmap decode color space. None holds
 * state; each forwards its arguments to a single platform call.
 */
package app.platform;

import android.media.AudioFocusRequest;
import android.os.VibrationEffect;

import app.billing.connection.ConnectionHandler;

public final class AudioMediaCompat {
    /**
     * Only senders holding the named permission can reach this receiver; the scheduler is null, so
     * onReceive runs on the main thread.
     */
    public static void registerBillingBroadcastReceiver(android.content.Context c, ConnectionHandler r, android.content.IntentFilter f, int flags) { c.registerReceiver(r, f, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags); }

    public static void seekPlayerClosestSync(android.media.MediaPlayer p, long msec) { p.seekTo(msec, android.media.MediaPlayer.SEEK_CLOSEST_SYNC); }

    /**
     * Parameter order is swapped relative to createOneShot: amplitude comes first here but is
     * passed second.
     */
    public static VibrationEffect createOneShotVibration(int amplitude, long milliseconds) { return android.os.VibrationEffect.createOneShot(milliseconds, amplitude); }

    /**
     * The channel id is fixed, so repeated calls describe the same channel and only the display
     * name can differ.
     */
    public static android.app.NotificationChannel createCastMediaChannel(String name) { return new android.app.NotificationChannel("cast_media_notification", name, android.app.NotificationManager.IMPORTANCE_LOW); }

    public static void registerBroadcastReceiver(android.content.Context c, android.content.BroadcastReceiver r, android.content.IntentFilter f) { c.registerReceiver(r, f, android.content.Context.RECEIVER_NOT_EXPORTED); }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) { return builder.setWillPauseWhenDucked(false); }

    public static void clearPreferredColorSpace(android.graphics.BitmapFactory.Options o) { o.inPreferredColorSpace = null; }

    public static void abandonAudioFocus(android.media.AudioManager am, AudioFocusRequest request) { am.abandonAudioFocusRequest(request); }
}
