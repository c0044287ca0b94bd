/*
 * Callback-side Binder dispatch. onTransact checks the interface token, unpacks an optional
 * Bundle, and passes it to onRequestInfo for code 2 or to onCompleteUpdate for code 3. The runtime
 * object must also be an AppUpdateCallbackBinder, because dispatch casts this to that type.
 */
package app.update.ipc;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import strings.StringUtil;

public class CallbackBinderStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
        // Codes above 0x00ffffff, the last user transaction code, are system requests handled by
        // Binder's default onTransact. User codes must carry the matching interface token, or
        // enforceInterface throws SecurityException.
        if (code > 0x00ffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        // Throws ClassCastException unless this object is an AppUpdateCallbackBinder.
        AppUpdateCallback callback = (AppUpdateCallbackBinder) this;

        Bundle info;
        switch (code) {

            case 2: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading int of 0 means the sender wrote no Bundle, and the callback then
                // receives null.
                if (data.readInt() != 0) {
                    info = creator.createFromParcel(data);
                } else {
                    info = null;
                }
                int dataAvail = data.dataAvail();
                // Leftover bytes mean the sender's layout differs from what was read. The parcel
                // is rejected before the callback runs.
                if (dataAvail > 0) {
                    throw new BadParcelableException(StringUtil.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
                }

                callback.onRequestInfo(info);
                return true;
            }

            case 3: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                if (data.readInt() != 0) {
                    info = creator.createFromParcel(data);
                } else {
                    info = null;
                }
                int dataAvail = data.dataAvail();
                if (dataAvail > 0) {
                    throw new BadParcelableException(StringUtil.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
                }

                callback.onCompleteUpdate(info);
                return true;
            }

        }

        // Unknown codes return false, which tells Binder the transaction was not handled.
        return false;
    }
}
