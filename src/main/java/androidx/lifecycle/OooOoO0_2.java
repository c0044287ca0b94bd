package androidx.lifecycle;

import app.ssdp.DeviceDescription;
import app.ssdp.ReceiverRegistry;

/**
 * Runs on the main thread for the SSDP registry; case 3 announces a newly described device to
 * the registry's listeners.
 */
public final class OooOoO0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooOoO0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ReceiverRegistry.notifyDeviceFound((DeviceDescription) target);
        }
    }
}
