/*
 * Runnable that starts the shared private SSDP device search manager each time it runs.
 */
package app.consent;

import com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager;

public final class DeviceSearchTask implements Runnable {
    @Override
    public final void run() {
        PrivateDeviceSearchManager.INSTANCE.startInitPrivateSSDPSearchManager();
    }
}
