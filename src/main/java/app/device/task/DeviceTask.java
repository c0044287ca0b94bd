/*
 * Wraps one of two device jobs in a Runnable so that it can be posted to a thread or handler. Kind
 * 0 passes its callback payload to DeviceCacheControl.runGetAll. Any other kind passes the
 * device-info payload to DeviceManager.updateDevice.
 */
package app.device.task;

import android.os.Handler;

import com.dalvevan.universal.remote.device.DeviceCacheControl;

import app.firetv2.FireTvDeviceInfo;
import app.infrared.load.DeviceManager;
import kotlin.jvm.functions.Function1;

public final class DeviceTask implements Runnable {
    public final Object payload;
    public final int kind;

    public DeviceTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        Object obj = payload;
        // kind 0 expects a Function1 payload, and any other value expects a
        // FireTvDeviceInfo. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                DeviceCacheControl.INSTANCE.runGetAll((Function1) obj);
                break;
            default:
                Handler handler = DeviceManager.handler;
                FireTvDeviceInfo fireTvDeviceInfo = (FireTvDeviceInfo) obj;
                // The device id comes from the payload's own identity, so the record being updated
                // always matches the info supplied with it.
                DeviceManager.INSTANCE.updateDevice(fireTvDeviceInfo, fireTvDeviceInfo.getIdentity().getDeviceId());
                break;
        }
    }
}
