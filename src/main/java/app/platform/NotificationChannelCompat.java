/*
 * Static helpers for a storage job constraint, a receiver registration closed to other apps, and
 * creating or fetching notification channels with fixed ids.
 */
package app.platform;

public final class NotificationChannelCompat {
    /**
     * Sets the constraint to true unconditionally; callers cannot pass false through this helper.
     */
    public static void requireStorageNotLow(android.app.job.JobInfo.Builder builder) { builder.setRequiresStorageNotLow(true); }

    /**
     * Registers a receiver that only this app can reach (the cast media session service's
     * receiver on Android 13+).
     */
    public static android.content.Intent registerServiceReceiver(android.content.Context service, android.content.BroadcastReceiver r, android.content.IntentFilter f) { return service.registerReceiver(r, f, android.content.Context.RECEIVER_NOT_EXPORTED); }

    /**
     * Fixed id, label and low importance; the channel only exists once passed to the
     * NotificationManager.
     */
    public static android.app.NotificationChannel createUniversalRemoteChannel() { return new android.app.NotificationChannel("notification_id_universal_remote", "Remote & Cast", android.app.NotificationManager.IMPORTANCE_LOW); }

    /**
     * Returns null when no channel with that id has been created.
     */
    public static android.app.NotificationChannel getOfflineChannel(android.app.NotificationManager nm) { return nm.getNotificationChannel("offline_notification_channel"); }
}
