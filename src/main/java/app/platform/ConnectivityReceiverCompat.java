/*
 * Registers the given watcher receiver on the application context with RECEIVER_NOT_EXPORTED, so
 * broadcasts from other apps do not reach it.
 */
package app.platform;

import android.app.Application;
import android.content.IntentFilter;

import com.smaato.sdk.core.network.BaseConnectionStatusWatcher;

public final class ConnectivityReceiverCompat {
    public static void registerConnectionReceiver(Application app, BaseConnectionStatusWatcher.OooO00o_2 receiver, IntentFilter filter) { app.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED); }
}
