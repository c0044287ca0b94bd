/*
 * Client-side proxy that packs each AppUpdateService call into a Parcel and sends it through the
 * remote IBinder as a one-way transaction. Both methods write the same layout: interface token,
 * string, presence marker, Bundle, then callback Binder. Only the transaction code differs, 2 for
 * update info and 3 for completing the update.
 */
package app.update.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;


public final class AppUpdateServiceProxy implements AppUpdateService, IInterface {
    public final IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public AppUpdateServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // app.update.ipc.AppUpdateService
    public final void requestUpdateInfo(String updateType, Bundle requestParam, AppUpdateCallbackBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        data.writeString(updateType);
        // The 1 tells the receiver that a Bundle follows. requestParam must be non-null because
        // writeToParcel is called on it directly.
        data.writeInt(1);
        requestParam.writeToParcel(data, ParcelFlags.flags);
        // Sending the callback as a Binder lets the service call back into this process with the
        // result.
        data.writeStrongBinder(callback);
        try {
            // Flag 1 is FLAG_ONEWAY, so transact returns without waiting and needs no reply
            // parcel. Results arrive only through the callback.
            remote.transact(2, data, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even if transact throws.
            data.recycle();
        }
    }

    @Override
    public final void completeUpdate(String packageName, Bundle bundle, AppUpdateCallbackBinder installCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        data.writeString(packageName);
        data.writeInt(1);
        bundle.writeToParcel(data, ParcelFlags.flags);
        data.writeStrongBinder(installCallback);
        try {
            // Same one-way send as requestUpdateInfo, but with code 3, which the callback side
            // maps to onCompleteUpdate.
            remote.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
