/*
 * Forwards a set of added and removed capabilities to the device's connection listener when it
 * runs, so the notification can be scheduled on another thread.
 */
package app.connect.launcher;

import com.connectsdk.service.DeviceService;

import java.util.ArrayList;

public final class CapabilitiesUpdateTask implements Runnable {
    public final DeviceService device;
    public final ArrayList added;
    public final ArrayList removed;

    public CapabilitiesUpdateTask(DeviceService s, ArrayList added, ArrayList removed) {
        device = s;
        this.added = added;
        this.removed = removed;
    }

    @Override
    public void run() {
        // No null check is made here, so connectionListener must be set by the time the task runs.
        device.connectionListener.onCapabilitiesUpdated(device, added, removed);
    }
}
