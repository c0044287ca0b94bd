/*
 * Keeps a set of listeners and ties one broadcast receiver's registration to whether that set is
 * empty. updateReceiverRegistration registers a receiver for the stored filter when listeners
 * exist and none is registered. It unregisters the receiver once the set is empty.
 */
package app.update.ipc;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import java.util.HashSet;

public abstract class ListenerRegistry {
    public final Context context;
    public final IntentFilter filter;
    public final PlayLogger logger;

    @Nullable
    public ListenerRegistryBroadcastReceiver receiver = null;
    public final HashSet listeners = new HashSet();

    public ListenerRegistry(PlayLogger playLogger, IntentFilter intentFilter, Context context) {
        this.logger = playLogger;
        this.filter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        // Uses the application context when one exists, so the registration lives as long as the
        // process rather than a single component. If getApplicationContext returns null, it falls
        // back to the given context.
        this.context = applicationContext != null ? applicationContext : context;
    }

    public final void updateReceiverRegistration() {
        // The receiver == null check stops repeated calls from registering a second receiver.
        if (!this.listeners.isEmpty() && this.receiver == null) {
            ListenerRegistryBroadcastReceiver listenerRegistryBroadcastReceiver = new ListenerRegistryBroadcastReceiver(this);
            this.receiver = listenerRegistryBroadcastReceiver;
            // From API 33, registration goes through ContextCompat instead of the plain Context
            // call.
            if (Build.VERSION.SDK_INT >= 33) {
                // Exported: the install state broadcasts come from the Play Store, another app.
                ContextCompat.registerReceiver(this.context, listenerRegistryBroadcastReceiver, this.filter, ContextCompat.RECEIVER_EXPORTED);
            } else {
                this.context.registerReceiver(listenerRegistryBroadcastReceiver, this.filter);
            }
        }
        // Clearing the field after unregistering lets a later non-empty set register a fresh
        // receiver.
        if (this.listeners.isEmpty()) {
            ListenerRegistryBroadcastReceiver listenerRegistryBroadcastReceiver2 = this.receiver;
            if (listenerRegistryBroadcastReceiver2 != null) {
                this.context.unregisterReceiver(listenerRegistryBroadcastReceiver2);
                this.receiver = null;
            }
        }
    }
}
