package app.device2;

import static org.junit.Assert.assertEquals;

import app.connect.DeviceEntry;
import brand.DeviceBrand;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import device.DeviceEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The pairing key typed for an AirPlay set goes to the device's services; other actions do not. */
public class PairingKeyHandlerTest {
    static class KeyService extends DeviceService {
        final List<String> keys = new ArrayList<>();

        KeyService(ServiceDescription description) {
            super(description, new ServiceConfig(description));
        }

        @Override
        public void sendPairingKey(String pairingKey) {
            keys.add(pairingKey);
        }
    }

    @Test
    public void onlyThePairKeyActionSendsTheKey() {
        ServiceDescription description = new ServiceDescription("_airplay._tcp", "uuid-1", "127.0.0.1");
        ConnectableDevice device = new ConnectableDevice(description);
        KeyService service = new KeyService(description);
        device.addService(service);
        DeviceEntry entry = new DeviceEntry(DeviceBrand.APPLE, device);
        PairingKeyHandler handler = new PairingKeyHandler();

        handler.onRemoteAction(entry, DeviceEvent.CommandType.SEND_TEXT, "1234");
        handler.onRemoteAction(entry, DeviceEvent.CommandType.SEND_PAIR_KEY, "4821");
        handler.onRemoteAction(entry, DeviceEvent.CommandType.SEND_PAIR_KEY, null);

        assertEquals(List.of("4821", ""), service.keys);
    }
}
