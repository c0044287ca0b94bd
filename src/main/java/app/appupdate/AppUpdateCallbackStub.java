/*
 * Receives the update service's two results over Binder and, on either one, hands its stored task
 * completion source to the update manager's result holder and logs the callback's name. The
 * incoming Bundle is not read in either case, so how the task is completed is decided by the
 * result holder rather than by the service's reply.
 */
package app.appupdate;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import playcore.AppUpdateCallbackBinder;
import playcore.PlayLogger;

public class AppUpdateCallbackStub extends AppUpdateCallbackBinder {

    public final TaskCompletionSource taskSource;
    public final PlayLogger requestCallback;
    public final AppUpdateManager updateManager;


    public AppUpdateCallbackStub(AppUpdateManager appUpdateManager, PlayLogger playLogger, TaskCompletionSource taskCompletionSource) {
        super();
        this.updateManager = appUpdateManager;
        // attachInterface binds this object to the callback descriptor, so getInterfaceDescriptor
        // returns this string and incoming transactions are checked against it.
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.requestCallback = playLogger;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public void onRequestInfo(Bundle bundle) throws RemoteException {
        this.updateManager.resultHolder.setResult(this.taskSource);
        this.requestCallback.logWithArgs("onRequestInfo", new Object[0]);
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) throws RemoteException {
        this.updateManager.resultHolder.setResult(this.taskSource);
        this.requestCallback.logWithArgs("onCompleteUpdate", new Object[0]);
    }
}
