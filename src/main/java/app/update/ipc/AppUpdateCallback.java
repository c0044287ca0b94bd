package app.update.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for the two replies the update service sends back, update info and update
 * completion. Each carries a Bundle that may be null.
 */
public interface AppUpdateCallback extends IInterface {

    void onRequestInfo(Bundle info) throws RemoteException;

    void onCompleteUpdate(Bundle bundle) throws RemoteException;
}
