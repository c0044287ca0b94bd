/*
 * Builds a DeviceDescription from a device id, a location URL string and a token, then stores it
 * in the shared ReceiverRegistry.devices map under that id. Only an id absent from the map before
 * this call posts an OooOoO0_2 announcement to the UI thread; later reports of the same id just
 * replace the stored description.
 */
package app.ssdp;

import androidx.lifecycle.OooOoO0_2;

import com.connectsdk.core.Util;

import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceRegistrationTask implements Runnable
{
    public final String id;
    public final String token;
    public final String url;
    
    public DeviceRegistrationTask(final String url, final String id, final String token) {
        this.url = url;
        this.id = id;
        this.token = token;
    }
    
    @Override
    public final void run() {
        final String url = this.url;
        final String id = this.id;
        final String token = this.token;
        DeviceDescription description = null;
        try {
            // A malformed URL or a failing constructor is swallowed and leaves description null,
            // so the task then does nothing.
            description = new DeviceDescription(id, new URL(url), token);
        }
        catch (Exception e) {}
        if (description != null) {
            final ConcurrentHashMap<String, DeviceDescription> devices = ReceiverRegistry.devices;
            // Checked before put so the flag tells whether this id existed before this call.
            final boolean containsKey = devices.containsKey(id);
            devices.put(id, description);
            // Only newly seen devices are announced on the UI thread
            if (!containsKey) {
                // The lock on the registry instance is held only while posting to the UI thread.
                synchronized (ReceiverRegistry.INSTANCE) {
                    Util.runOnUI(new OooOoO0_2(description, 3));
                }
            }
        }
    }
}
