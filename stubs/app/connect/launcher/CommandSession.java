// Stands in for Connect SDK: the Samsung TV service that pairs by PIN and keeps the last value a command set.
package app.connect.launcher;

import brand.DeviceBrand;

import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class CommandSession extends DeviceService {
    public ConnectScreen pairingData = ConnectScreen.PIN_CODE;
    public String value;

    public CommandSession(ServiceDescription description, ServiceConfig config) {
        super(description, config);
    }

    /** Samsung TV before Tizen: answers the remote-control receiver search target; "Samsung" in its description marks it. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("Samsung", "urn:samsung.com:device:RemoteControlReceiver:1", DeviceBrand.SAMSUNG_LEGACY);
    }

    public void applyValue(String value) {
        this.value = value;
    }
}
