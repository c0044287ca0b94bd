/*
 * Callback that settles a completeUpdate Task from the service's reply bundle: an error code of 0
 * completes it with null, any other code fails it with InstallException.
 */
package app.appupdate;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import app.update.ipc.UpdateLogger;

public final class CloseMediaListener extends AppUpdateCallbackStub {


    public CloseMediaListener(AdPlacementState appUpdateBroadcastListenerManager, UpdateLogger logger, TaskCompletionSource taskCompletionSource) {
        super(appUpdateBroadcastListenerManager, logger, taskCompletionSource);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundle) throws RemoteException {
        super.onCompleteUpdate(bundle);
        // A bundle without error.code reads as -2, so it fails the Task with InstallException(-2)
        // rather than succeeding.
        int i = bundle.getInt("error.code", -2);
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (i != 0) {
            taskCompletionSource.trySetException(new InstallException(bundle.getInt("error.code", -2)));
        } else {
            // trySetResult leaves an already settled Task unchanged, so a late reply cannot
            // overwrite an earlier failure.
            taskCompletionSource.trySetResult(null);
        }
    }
}
