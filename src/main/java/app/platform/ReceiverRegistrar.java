/*
 * Static wrappers for receiver registration with flags, text justification, next-sync seeking, a
 * fixed-id notification channel and a non-exported orientation receiver.
 */
package app.platform;

import android.content.Context;
import android.content.IntentFilter;

import com.smaato.sdk.richmedia.widget.OrientationBroadcastReceiver;

import app.billing.connection.ConnectionHandler;

public final class ReceiverRegistrar {
    /**
     * No sender permission or scheduler is given, so any sender the flags allow can reach it and
     * onReceive runs on the main thread.
     */
    public static void registerReceiverWithFlags(Context c, ConnectionHandler r, IntentFilter f, int flags) { c.registerReceiver(r, f, flags); }

    public static void setJustificationMode(android.text.StaticLayout.Builder b, int mode) { b.setJustificationMode(mode); }

    /**
     * Lands on the sync frame at or after msec, so the position may be later than requested.
     */
    public static void seekPlayerNextSync(android.media.MediaPlayer p, long msec) { p.seekTo(msec, android.media.MediaPlayer.SEEK_NEXT_SYNC); }

    /**
     * The channel id is fixed and importance is low; only the display name varies.
     */
    public static android.app.NotificationChannel createCastRemoteDisplayChannel(String name) { return new android.app.NotificationChannel("cast_remote_display_local_service", name, android.app.NotificationManager.IMPORTANCE_LOW); }

    public static void registerOrientationReceiver(Context c, OrientationBroadcastReceiver r, IntentFilter f) { c.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED); }
}
