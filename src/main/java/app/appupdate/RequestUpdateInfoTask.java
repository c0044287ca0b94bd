/*
 * Runs on the service client's handler and asks the bound update service for update info. It
 * passes extras built by the manager from the requested package name, along with a callback
 * holding the completion source. A RemoteException is logged and fails that source with a
 * RuntimeException, so the Task returned by requestAppUpdateInfo always gets an outcome on that
 * path.
 */
package app.appupdate;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.update.ipc.TaskRunnable;

public final class RequestUpdateInfoTask extends TaskRunnable {
  public final AdPlacementState manager;
  public final String packageName;
  /**
   * The source the callback and the catch block settle; the first constructor argument goes to the
   * superclass.
   */
  public final TaskCompletionSource completionSource2;

  public RequestUpdateInfoTask(TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, String str, AdPlacementState appUpdateBroadcastListenerManager) {
    super(taskCompletionSource);
    this.manager = appUpdateBroadcastListenerManager;
    this.packageName = str;
    this.completionSource2 = taskCompletionSource2;
  }

  @Override
  public final void doWork() {
    String str = this.packageName;
    TaskCompletionSource taskCompletionSource = this.completionSource2;
    AdPlacementState appUpdateBroadcastListenerManager = this.manager;
    try {
        // The service gets the manager's packageName, while this task's packageName shapes the
        // extras and the callback.
        appUpdateBroadcastListenerManager.serviceClient.service.
                requestUpdateInfo(appUpdateBroadcastListenerManager.packageName, AdPlacementState.
            buildRequestExtras(appUpdateBroadcastListenerManager, str), new AnalyticsLogger(appUpdateBroadcastListenerManager, taskCompletionSource, str));

      return;
    } catch (RemoteException e) {

        AdPlacementState.logger.error(e, "requestUpdateInfo(%s)", new Object[]{str});

      // trySetException leaves the Task as it is if the callback already completed it.
      taskCompletionSource.trySetException(new RuntimeException(e));
        return;
    }
  }
}
