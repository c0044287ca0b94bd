/*
 * Concrete listener registry with no behavior of its own; AppUpdateManagerImpl adds and removes
 * listeners on it under its lock.
 */
package app.appupdate;

import android.content.Context;
import android.content.IntentFilter;

import app.update.ipc.ListenerRegistry;
import app.update.ipc.PlayLogger;

public final class InstallStateReceiver extends ListenerRegistry {

  public InstallStateReceiver(PlayLogger logger, IntentFilter intentFilter, Context context) {
    super(logger, intentFilter, context);
  }

}
