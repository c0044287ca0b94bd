/*
 * Declares the update calls a client uses: add or remove install-state listeners, fetch update
 * info, start a flow from that info, and finish an installed update, with fetch and finish
 * returning asynchronously completing Tasks.
 */
package app.appupdate;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface AppUpdateManager {
    void registerListener(@NonNull InstallStateUpdatedListener listener);

    boolean startUpdateFlowForResult(
            @NonNull AppUpdateInfo appUpdateInfo,
            @NonNull ActivityResultLauncher activityResultLauncher,
            @NonNull AppUpdateOptions appUpdateOptions);


    @NonNull
    Task<Void> completeUpdate2();

    @NonNull
    Task<AppUpdateInfo> requestAppUpdateInfo();

    void unregisterListener(@NonNull InstallStateUpdatedListener listener);
}
