/*
 * Stateless static wrappers for POSIX file permissions, bitmap decode color space, job work items,
 * a non-exported receiver on a loading activity, a storage job constraint and a fixed-id
 * notification channel.
 */
package app.platform;

import android.app.job.JobWorkItem;

import com.mbridge.msdk.out.LoadingActivity;

public final class MiscCompat {
    /**
     * Throws UnsupportedOperationException on file systems without POSIX attributes and
     * IOException on I/O failure; perms is a raw EnumSet expected to hold PosixFilePermission
     * values.
     */
    public static void setPosixPermissions(java.nio.file.Path path, java.util.EnumSet perms) throws java.io.IOException { java.nio.file.Files.setPosixFilePermissions(path, perms); }

    public static void setPreferredColorSpace(android.graphics.BitmapFactory.Options o, android.graphics.ColorSpace cs) { o.inPreferredColorSpace = cs; }

    /**
     * Wraps the Intent so it can be enqueued on a job through JobScheduler.enqueue.
     */
    public static JobWorkItem createJobWorkItem(android.content.Intent intent) { return new android.app.job.JobWorkItem(intent); }

    public static void registerLoadingReceiver(LoadingActivity activity, android.content.BroadcastReceiver r, android.content.IntentFilter f) { activity.registerReceiver(r, f, android.content.Context.RECEIVER_NOT_EXPORTED); }

    public static void requireStorageNotLowFlag(android.app.job.JobInfo.Builder builder, boolean storageNotLow) { builder.setRequiresStorageNotLow(storageNotLow); }

    /**
     * Id and name are fixed, so only the importance varies between calls.
     */
    public static android.app.NotificationChannel createOfflineNotificationChannel(int importance) { return new android.app.NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance); }
}
