package app.update.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import appupdate.AppUpdateServiceCallback;
import app.appupdate.InstallCallback;

/**
 * Remote interface of the app update service.
 */
public interface AppUpdateService extends IInterface {

    /**
     * Sent as transaction code 2; results arrive later through the callback.
     */
    void requestUpdateInfo(String packageName, Bundle requestParam, AppUpdateServiceCallback callback) throws RemoteException;

    /**
     * Sent as transaction code 3.
     */
    void completeUpdate(String packageName, Bundle requestParam, InstallCallback callback) throws RemoteException;
}
