/*
 * Runnable that reports to the store's connection listener that pairing is required, using the
 * store's current pairingType and no extra data. A missing listener makes it a no-op.
 */
package app.connect.launcher;

import com.connectsdk.service.DeviceService;

public final class PairingRequiredNotifier implements Runnable {
    public final RokuSettingsStore pairing;

    public PairingRequiredNotifier(RokuSettingsStore rokuSettingsStore) {
        this.pairing = rokuSettingsStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeviceService deviceService = this.pairing;
        DeviceService.ConnectionListener connectionListener = deviceService.connectionListener;
        if (connectionListener != null) {
            connectionListener.onPairingRequired(deviceService, deviceService.pairingType, null);
        }
    }
}
