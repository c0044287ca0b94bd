/*
 * Declares the two calls made to the remote update service. Each call passes a string, a request
 * Bundle and the callback Binder that will receive the reply.
 */
package app.update.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;


/**
 * Remote interface of the app update service.
 */
public interface AppUpdateService extends IInterface {

    void requestUpdateInfo(String packageName, Bundle requestParam, AppUpdateCallbackBinder callback) throws RemoteException;

    void completeUpdate(String packageName, Bundle requestParam, AppUpdateCallbackBinder callback) throws RemoteException;
}
