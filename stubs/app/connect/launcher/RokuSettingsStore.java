// Stands in for Connect SDK: the Vizio SmartCast TV service (pairing state, settings values, inputs and app channels over HTTP on port 7345).
package app.connect.launcher;

import brand.DeviceBrand;

import app.channel.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RokuSettingsStore extends DeviceService {
    public enum ConnectionState { INITIAL, PAIRING, CONNECTED }

    public interface ResponseTarget extends ResponseListener<Object> {
    }

    public interface TokenListener extends ResponseListener<Object> {
    }

    public ConnectionState state = ConnectionState.INITIAL;
    public final Map<String, String> pairingParams = new HashMap<>();
    public Map<String, String> values;
    public boolean fetching;
    public final List<ChannelInfo> channels = new ArrayList<>();
    public Map<String, Object> appIds;
    public final ConnectableDevice device;
    public String pairingToken;

    public RokuSettingsStore(ServiceDescription description, ServiceConfig config) {
        super(description, config);
        device = new ConnectableDevice(description);
        pairingType = ConnectScreen.PIN_CODE;
    }

    /** Vizio SmartCast TV: a DIAL device whose description names Vizio. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("Vizio", "urn:dial-multiscreen-org:service:dial:1", DeviceBrand.VIZIO);
    }

    public void resetPairingState() {
        state = ConnectionState.INITIAL;
        connected = false;
    }

    public void setPairingToken(String token) {
        pairingToken = token;
    }

    public void notifyConnected() {
        reportConnected(true);
    }

    String url(String path) {
        return "http://" + serviceDescription.getIpAddress() + ":7345" + path;
    }

    ServiceCommand<ResponseListener<Object>> get(String path, ResponseListener<?> listener) {
        ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<>(this, url(path), null, listener);
        command.setHttpMethod("GET");
        if (pairingToken != null) command.getHeaders().put("AUTH", pairingToken);
        return command;
    }

    /** Reads the TV's current settings; the listener gets the raw reply. */
    public void sendRequest(ResponseListener<?> listener) {
        get("/menu_native/dynamic/tv_settings/picture", listener).send();
    }

    /** Reads the input list; the listener, when there is one, gets it as ExternalInputInfo entries. */
    public void getExternalInputList(final ExternalInputControl.ExternalInputListListener listener) {
        get("/menu_native/dynamic/tv_settings/devices/name_input", new ResponseListener<Object>() {
            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(listener, error);
            }

            @Override
            public void onSuccess(Object response) {
                List<ExternalInputInfo> inputs = new ArrayList<>();
                try {
                    JSONArray items = new JSONObject(String.valueOf(response)).optJSONArray("ITEMS");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        ExternalInputInfo input = new ExternalInputInfo();
                        input.setId(item.optString("CNAME"));
                        input.setName(item.optString("NAME"));
                        inputs.add(input);
                    }
                } catch (Exception e) {
                    Util.postError(listener, new ServiceCommandError("input list parse failed"));
                    return;
                }
                Util.postSuccess(listener, inputs);
            }
        }).send();
    }
}
