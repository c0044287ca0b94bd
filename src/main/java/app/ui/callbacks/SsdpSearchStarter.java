/*
 * Stateless Runnable that calls startInitPrivateSSDPSearchManager on the
 * PrivateDeviceSearchManager singleton each time it runs, on whichever thread executes it.
 */
package app.ui.callbacks;

import com.dalvevan.universal.remote.ui.RemoteCenterActivity;
import com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager;

public final class SsdpSearchStarter implements Runnable {
    @Override
    public final void run() {
        PrivateDeviceSearchManager.INSTANCE.startInitPrivateSSDPSearchManager();
    }
}
