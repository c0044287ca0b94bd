/*
 * Runnable that tells a RokuSettingsStore's connection listener that pairing failed, passing the
 * store as the service along with the stored error. It reads the listener when run, not when
 * built, and does nothing if none is set.
 */
package app.connect.launcher;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

public final class PairingFailedNotifier implements Runnable {
    public final ServiceCommandError error;
    public final RokuSettingsStore pairing;

    public PairingFailedNotifier(RokuSettingsStore rokuSettingsStore, ServiceCommandError serviceCommandError) {
        this.pairing = rokuSettingsStore;
        this.error = serviceCommandError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeviceService deviceService = this.pairing;
        DeviceService.ConnectionListener connectionListener = deviceService.connectionListener;
        if (connectionListener != null) {
            connectionListener.onPairingFailed(deviceService, this.error);
        }
    }
}
