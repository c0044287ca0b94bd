/*
 * Holds the answer to an update-info request: availability, offered version code, install status,
 * and the intent that starts an immediate update. It also carries a launched flag so the same
 * object cannot start a flow twice. Callers build it through create, then check
 * isUpdateTypeAllowed before getPendingIntent, and call markLaunched once a flow starts.
 */
package app.appupdate;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class AppUpdateInfo {
    public final int updateAvailability;
    public final int availableVersionCode;
    public final int installStatus;
    @Nullable
    public final PendingIntent immediateUpdateIntent;
    /**
     * Starts false and only ever moves to true via markLaunched; AppUpdateManagerImpl reads it
     * through isLaunched to refuse a second launch with the same info.
     */
    public boolean launched = false;

    public AppUpdateInfo(
            int updateAvailability,
            int availableVersionCode,
            int installStatus,
            long bytesDownloaded,
            long totalBytesToDownload,
            @Nullable PendingIntent pendingIntent,
            @Nullable PendingIntent pendingIntent2,
            @Nullable PendingIntent pendingIntent3,
            @Nullable PendingIntent pendingIntent4,
            HashMap hashMap) {
        // Of the constructor's arguments, only the three ints and the second intent are stored;
        // byte counts, the other three intents and the map are not kept.
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
        this.installStatus = installStatus;
        this.immediateUpdateIntent = pendingIntent2;
    }


    /**
     * Passes every argument through in the same order, so immediateUpdateIntent arrives as the
     * second intent, which is the one the constructor keeps.
     */
    public static AppUpdateInfo create(
            int updateAvailability,
            int availableVersionCode,
            int installStatus,
            long bytesDownloaded,
            long totalBytesToDownload,
            @Nullable PendingIntent flexibleUpdateIntent,
            @Nullable PendingIntent immediateUpdateIntent,
            @Nullable PendingIntent flexibleUpdatePendingCompletionIntent,
            @Nullable PendingIntent immediateUpdatePendingCompletionIntent,
            HashMap dcUserInputActivityIntentMap) {
        return new AppUpdateInfo(
                updateAvailability,
                availableVersionCode,
                installStatus,
                bytesDownloaded,
                totalBytesToDownload,
                flexibleUpdateIntent,
                immediateUpdateIntent,
                flexibleUpdatePendingCompletionIntent,
                immediateUpdatePendingCompletionIntent,
                dcUserInputActivityIntentMap);
    }

    /**
     * The options argument is not consulted; the result is true exactly when an immediate-update
     * intent was supplied.
     */
    public final boolean isUpdateTypeAllowed(@NonNull AppUpdateOptions options) {
        PendingIntent updateAvailabilityInfo = this.immediateUpdateIntent;
        if (updateAvailabilityInfo == null) {
            updateAvailabilityInfo = null;
        }
        return updateAvailabilityInfo != null;
    }

    /**
     * Returns the stored immediate intent whatever options are given, or null when none was
     * supplied, so a caller that saw isUpdateTypeAllowed return true gets a non-null value.
     */
    @Nullable
    public final PendingIntent getPendingIntent(AppUpdateOptions options) {
        PendingIntent pendingIntent = this.immediateUpdateIntent;
        if (pendingIntent != null) {
            return pendingIntent;
        }
        return null;
    }

    public final void markLaunched() {
        this.launched = true;
    }

    public final boolean isLaunched() {
        return this.launched;
    }
}
