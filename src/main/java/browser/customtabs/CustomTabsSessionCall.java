/*
 * Holds a service connection, its session token and component name, and issues session calls on
 * them. postMessage sends a string with an empty bundle while holding the lock, so concurrent
 * messages go out one at a time. newSession wraps a callback in a stub and registers the stub's
 * binder with the service.
 */
package browser.customtabs;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import androidx.browser.customtabs.EngagementSignalsCallback;

public final class CustomTabsSessionCall {

    public final ComponentName componentName;
    public final Object lock;
    public final ICustomTabsService service;
    public final ICustomTabsCallback token;

    public CustomTabsSessionCall(ICustomTabsService service, ICustomTabsCallback token, ComponentName componentName) {
        this.lock = new Object();
        this.service = service;
        this.token = token;
        this.componentName = componentName;
    }

    /**
     * Always returns a new bundle: empty for null, otherwise a shallow copy of the given entries.
     */
    public final Bundle copyBundle(@Nullable Bundle bundle) {
        Bundle bundle2 = new Bundle();
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        return bundle2;
    }

    public final void postMessage(@NonNull String str) {
        Bundle copyBundle = copyBundle(null);
        synchronized (this.lock) {
            try {
                this.service.postMessage(this.token, str, copyBundle);
            } catch (RemoteException e) {
                // a failed delivery is silently dropped
            }
        }
    }

    public final boolean newSession(@NonNull EngagementSignalsCallback callback) throws RemoteException {
        Bundle copyBundle = copyBundle(Bundle.EMPTY);
        CustomTabsCallbackStub stub = new CustomTabsCallbackStub(callback);
        try {
            // Returns the service's answer. A RemoteException propagates to the caller, while a
            // SecurityException is rethrown as UnsupportedOperationException with it as the cause.
            return this.service.setEngagementSignalsCallback(this.token, stub.asBinder(), copyBundle);
        } catch (SecurityException e) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
        }
    }
}
