/*
 * Implements the update calls on top of a bound install service and a listener registry.
 * requestAppUpdateInfo and completeUpdate2 each build a task object that shares one completion
 * source, post it to the service client's handler and return that source's Task at once. Both fail
 * immediately with InstallException(-9) when no service client exists. startUpdateFlowForResult
 * launches the stored intent through an activity-result launcher at most once per AppUpdateInfo,
 * and listener changes go through the registry under its lock.
 */
package app.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallException;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import app.update.ipc.InstallServiceClient;
import app.update.ipc.ListenerRegistry;
import app.update.ipc.PositionTracker;
import app.update.ipc.UpdateLogger;

public final class AppUpdateManagerImpl implements AppUpdateManager {

    /**
     * Supplies the service client, the package name sent to the service and the shared logger used
     * by both Task-returning calls.
     */
    public final AdPlacementState manager;
    /**
     * Registry of install-state listeners; the register and unregister calls lock it before
     * changing it.
     */
    public final InstallStateReceiver receiver;
    public final Context context;

    public AppUpdateManagerImpl(AdPlacementState manager, InstallStateReceiver receiver, Context context) {
        new Handler(Looper.getMainLooper());
        this.manager = manager;
        this.receiver = receiver;
        this.context = context;
    }


    @Override
    public final synchronized void registerListener(InstallStateUpdatedListener installStateUpdatedListener) {
        ListenerRegistry registry = this.receiver;
        synchronized (registry) {
            registry.logger.info("registerListener");
            registry.listeners.add(installStateUpdatedListener);
            registry.updateRegistration();
        }
    }


    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, ActivityResultLauncher activityResultLauncher, AppUpdateOptions appUpdateOptions) {
        // A null info returns false instead of throwing.
        if (appUpdateInfo == null) {
            return false;
        }
        // The flow starts only when an immediate intent exists and this info has not launched yet;
        // marking before launching makes a repeat call with the same object return false.
        if (appUpdateInfo.isUpdateTypeAllowed(appUpdateOptions) && !appUpdateInfo.isLaunched()) {
            appUpdateInfo.markLaunched();
            PendingIntent pendingIntent = appUpdateInfo.getPendingIntent(appUpdateOptions);
            // getPendingIntent returns the same non-null intent isUpdateTypeAllowed just checked,
            // so getIntentSender is not reached with null here.
            activityResultLauncher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
            return true;
        }
        return false;
    }

    @Override
    public final Task<Void> completeUpdate2() {
        final String packageName = this.context.getPackageName();
        final AdPlacementState adPlacementState = this.manager;
        InstallServiceClient serviceClient = adPlacementState.serviceClient;
        // With no service client the Task fails at once with InstallException(-9); the error line
        // is written only when the PlayCore tag allows level 6, Log.ERROR.
        if (serviceClient == null) {
            Object[] objArr = {-9};
            UpdateLogger logger = AdPlacementState.logger;
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", UpdateLogger.format(logger.tag, "onError(%d)", objArr));
            }
            return Tasks.forException(new InstallException(-9));
        }
      Object[] objArr2 = {packageName};
      AdPlacementState.logger.info("completeUpdate(%s)", objArr2);


      // One completion source is given as both source arguments, so the task wrapper and the
      // service callback settle the same Task, and whichever trySet call comes first decides it.
      TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

        CompleteUpdateTask completeUpdateTask = new CompleteUpdateTask(taskCompletionSource, taskCompletionSource, packageName, adPlacementState);
        // The work runs later on the service client's handler inside a PositionTracker, so this
        // method returns before the service is contacted.
        serviceClient.getHandler().post(new PositionTracker(serviceClient, taskCompletionSource, taskCompletionSource, completeUpdateTask));
        return taskCompletionSource.getTask();
    }

    @Override
    public final Task<AppUpdateInfo> requestAppUpdateInfo() {
        final String packageName = this.context.getPackageName();
        final AdPlacementState appUpdateBroadcastListenerManager = this.manager;
        InstallServiceClient appUpdateService = appUpdateBroadcastListenerManager.serviceClient;
        // Same -9 failure path as completeUpdate2 when no service client is bound.
        if (appUpdateService == null) {
            Object[] objArr = {-9};
            UpdateLogger logger = AdPlacementState.logger;
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", UpdateLogger.format(logger.tag, "onError(%d)", objArr));
            }
            return Tasks.forException(new InstallException(-9));
        }
        Object[] args = {packageName};
      AdPlacementState.logger.info("requestUpdateInfo(%s)", args);


        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

        // As in completeUpdate2, one completion source fills both slots; the callback passed by
        // RequestUpdateInfoTask or its RemoteException handler settles the returned Task.
        RequestUpdateInfoTask requestUpdateInfoTask = new RequestUpdateInfoTask(taskCompletionSource, taskCompletionSource, packageName, appUpdateBroadcastListenerManager);

        PositionTracker positionTracker = new PositionTracker(appUpdateService, taskCompletionSource, taskCompletionSource, requestUpdateInfoTask);
        appUpdateService.getHandler().post(positionTracker);
        return taskCompletionSource.getTask();


    }

    @Override
    public final synchronized void unregisterListener(InstallStateUpdatedListener installStateUpdatedListener) {
        ListenerRegistry registry = this.receiver;
        synchronized (registry) {
            registry.logger.info("unregisterListener");
            registry.listeners.remove(installStateUpdatedListener);
            registry.updateRegistration();
        }
    }
}
