package app.platform;

import com.dalvevan.airplay_mirror_sender.exoplayer.CastMediaSessionService;

public final class NotificationChannelCompat {
    /**
     * Always requires storage not low; MiscCompat's version takes the flag as an argument.
     */
    public static void requireStorageNotLow(android.app.job.JobInfo.Builder builder) { builder.setRequiresStorageNotLow(true); }

    public static android.content.Intent registerServiceReceiver(CastMediaSessionService service, androidx.media3.session.OooOOoo_2.OooO0o_2 r, android.content.IntentFilter f) { return service.registerReceiver(r, f, android.content.Context.RECEIVER_NOT_EXPORTED); }

    /**
     * Low importance posts without sound.
     */
    public static android.app.NotificationChannel createUniversalRemoteChannel() { return new android.app.NotificationChannel("notification_id_universal_remote", "Remote & Cast", android.app.NotificationManager.IMPORTANCE_LOW); }

    /**
     * Returns null if the channel does not exist.
     */
    public static android.app.NotificationChannel getOfflineChannel(android.app.NotificationManager nm) { return nm.getNotificationChannel("offline_notification_channel"); }
}
