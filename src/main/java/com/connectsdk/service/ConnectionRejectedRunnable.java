package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

/**
 * Runs on the UI thread when the TV refuses the pairing (unauthorized or timed out): the service's
 * listener hears a connection failure.
 */
public class ConnectionRejectedRunnable implements Runnable {
    private final DeviceService service;

    public ConnectionRejectedRunnable(DeviceService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.connectionListener != null) {
            service.connectionListener.onConnectionFailure(service, new ServiceCommandError("TYPE_UNAUTHORIZED"));
        }
    }
}
