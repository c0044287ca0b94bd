/*
 * Runs on the service client's handler and asks the bound update service to complete the installed
 * update, passing extras from the manager and a CloseMediaListener that settles the given
 * completion source. If the remote call throws RemoteException, the task logs it with the
 * requested package name and fails that same source with a RuntimeException.
 */
package app.appupdate;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.update.ipc.TaskRunnable;
import app.update.ipc.UpdateLogger;

public final class CompleteUpdateTask extends TaskRunnable {
  public final AdPlacementState manager;
  /**
   * The source the callback and the catch block settle; the first constructor argument goes to the
   * superclass instead.
   */
  public final TaskCompletionSource completionSource3;
  public final String packageName;

  public CompleteUpdateTask(TaskCompletionSource completionSource, TaskCompletionSource completionSource3, String str, AdPlacementState appUpdateBroadcastListenerManager) {
    super(completionSource);
    this.manager = appUpdateBroadcastListenerManager;
    this.completionSource3 = completionSource3;
    this.packageName = str;
  }

  @Override
  public final void doWork() {
    String str = this.packageName;
    AdPlacementState appUpdateBroadcastListenerManager = this.manager;
    TaskCompletionSource taskCompletionSource = this.completionSource3;
    try {

      // The service receives the manager's packageName; this object's packageName field is used
      // only in the error log.
      appUpdateBroadcastListenerManager.serviceClient.service.completeUpdate(appUpdateBroadcastListenerManager.packageName, AdPlacementState.buildCompleteExtras(),
              new CloseMediaListener(appUpdateBroadcastListenerManager, new UpdateLogger("OnCompleteUpdateCallback"), taskCompletionSource));
    } catch (RemoteException e) {

        AdPlacementState.logger.error(e, "completeUpdate(%s)", new Object[]{str});

      // Wrapping in RuntimeException gives the Task a failure even though the service never
      // answered; trySet leaves it untouched if already completed.
      taskCompletionSource.trySetException(new RuntimeException(e));
    }
  }
}
