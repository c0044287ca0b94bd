/*
 * Reacts to the pairing request's result. On failure it resets the device's connection state and
 * reports the failure. On success it tells the listener that pairing is required, using the
 * device's pairing type.
 */
package app.connect.launcher;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class PairingResponseListener implements ResponseListener<Object> {

    public final DeviceService2 device;

    public PairingResponseListener(DeviceService2 s) {
        device = s;
    }

    @Override
    public void onError(ServiceCommandError error) {
        // The state is reset before the callback runs, so the listener already sees INITIAL during
        // onConnectionFailure.
        device.connectionState = DeviceService2.ConnectionState.INITIAL;

        if (device.connectionListener != null)
            device.connectionListener.onConnectionFailure(device, error);
    }

    @Override
    public void onSuccess(Object object) {
        // The last argument, for pairing data, is null.
        if (device.connectionListener != null)
            device.connectionListener.onPairingRequired(device, device.pairingType, null);
    }

}
