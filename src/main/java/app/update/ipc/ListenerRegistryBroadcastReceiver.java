/*
 * Broadcast receiver that turns install state broadcasts into listener calls for its registry. It
 * drops intents whose package.name extra names another app and logs every extra. It then builds an
 * AppInstallState from the intent and passes it to onStateUpdate on each registered listener.
 */
package app.update.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.install.AppInstallState;
import app.appupdate.InstallStateReceiver;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.HashSet;
import java.util.Iterator;

public final class ListenerRegistryBroadcastReceiver extends BroadcastReceiver {
    public final ListenerRegistry registry;

    public ListenerRegistryBroadcastReceiver(ListenerRegistry listenerRegistry) {
        super();
        this.registry = listenerRegistry;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Throws ClassCastException unless the registry is an InstallStateReceiver.
        ListenerRegistry listenerRegistry = (InstallStateReceiver) this.registry;
        // getClass serves only as a null check, so a null registry throws NullPointerException
        // before any work is done.
        listenerRegistry.getClass();
        // A missing package.name extra yields null, which never equals the app's package name, so
        // such intents are dropped too.
        if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
            listenerRegistry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
            return;
        }
        listenerRegistry.logger.log("List of extras in received intent:");
        // getExtras is non-null here because the package.name extra was just matched.
        Iterator it = intent.getExtras().keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            PlayLogger playLogger = listenerRegistry.logger;
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = intent.getExtras().get(str);
            playLogger.log("Key: %s; value: %s", objArr);
        }
        AppInstallState appInstallState = AppInstallState.fromIntent(intent);
        Object[] objArr2 = new Object[1];
        objArr2[0] = appInstallState;
        listenerRegistry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", objArr2);
        // The loop iterates a copy of the set while holding the registry's monitor. A listener can
        // therefore add or remove listeners during its callback without a
        // ConcurrentModificationException.
        synchronized (listenerRegistry) {
            Iterator it2 = new HashSet(listenerRegistry.listeners).iterator();
            while (it2.hasNext()) {
                InstallStateUpdatedListener installStateListener = (InstallStateUpdatedListener) it2.next();
                installStateListener.onStateUpdate(appInstallState);
            }
        }
    }
}
