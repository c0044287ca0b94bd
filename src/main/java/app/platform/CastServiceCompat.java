/*
 * Static wrappers for decoding a fixed Base64 payload, building a transient audio focus request,
 * registering receivers closed to other apps and seeking a player to the previous sync frame. Each
 * makes one platform call with its arguments and keeps no state.
 */
package app.platform;

import android.media.AudioFocusRequest;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public final class CastServiceCompat {
    /**
     * The output depends only on the decoder passed in; a decoder that rejects the literal's
     * characters throws IllegalArgumentException.
     */
    public static byte[] decodeOtherEmbeddedData(java.util.Base64.Decoder decoder) { return decoder.decode("eyJwcmltYXJ5S2V5SWQiOjMwODI3ODA4ODgsImtleSI6W3sia2V5RGF0YSI6eyJ0eXBlVXJsIjoidHlwZS5nb29nbGVhcGlzLmNvbS9nb29nbGUuY3J5cHRvLnRpbmsuRWNkc2FQdWJsaWNLZXkiLCJ2YWx1ZSI6IkVnWUlBeEFDR0FFYUlRQkEyWW5HaWFpc3pEcGtJcWpjalorUTJ2alFUUldQZjhFcTlkZVlhNFpKa3lJaEFCQWFESTd6QWJkQXVpQmlnOWdHSkJ1VTUzSGg5Z0RCa0t2amswS2tabDhjIiwia2V5TWF0ZXJpYWxUeXBlIjoiQVNZTU1FVFJJQ19QVUJMSUMifSwic3RhdHVzIjoiRU5BQkxFRCIsImtleUlkIjozMDgyNzgwODg4LCJvdXRwdXRQcmVmaXhUeXBlIjoiVElOSyJ9XX0="); }

    public static AudioFocusRequest.Builder createTransientFocusRequestBuilder() { return new AudioFocusRequest.Builder(android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); }

    /**
     * With a null receiver nothing is registered; the call only returns the current sticky Intent
     * matching the filter, or null if none exists.
     */
    public static android.content.Intent registerStickyReceiver(android.content.Context context, android.content.IntentFilter f) { return context.registerReceiver(null, f, android.content.Context.RECEIVER_NOT_EXPORTED); }

    /**
     * Lands on the sync frame at or before msec, so the position may be earlier than requested.
     */
    public static void seekPlayerPrevSync(android.media.MediaPlayer p, long msec) { p.seekTo(msec, android.media.MediaPlayer.SEEK_PREVIOUS_SYNC); }

    public static void registerRemoteDisplayReceiver(CastRemoteDisplayLocalService service, android.content.BroadcastReceiver r, android.content.IntentFilter f) { service.registerReceiver(r, f, android.content.Context.RECEIVER_NOT_EXPORTED); }
}
