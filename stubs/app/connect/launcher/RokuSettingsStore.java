// Stands in for Connect SDK: the Vizio SmartCast TV service (PIN pairing, keys, settings values, inputs and app channels
// over HTTP on port 7345).
package app.connect.launcher;

import brand.DeviceBrand;

import app.channel.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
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

public class RokuSettingsStore extends DeviceService implements KeyValueControl, ChannelControl {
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
    private ResponseListener<List<ChannelInfo>> channelListener;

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

    /** Asks the TV to show a PIN; PairingRequiredNotifier then asks the user for it. */
    @Override
    public void connect() {
        state = ConnectionState.PAIRING;
        pairingParams.put("DEVICE_ID", Util.uniqueID());
        put("/pairing/start", "{\"DEVICE_ID\":\"" + pairingParams.get("DEVICE_ID") + "\",\"DEVICE_NAME\":\"Remote\"}", new ResponseListener<Object>() {
            @Override
            public void onError(ServiceCommandError error) {
                resetPairingState();
                Util.runOnUI(new PairingFailedNotifier(RokuSettingsStore.this, error));
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject item = new JSONObject(String.valueOf(response)).getJSONObject("ITEM");
                    pairingParams.put("CHALLENGE_TYPE", item.optString("CHALLENGE_TYPE"));
                    pairingParams.put("PAIRING_REQ_TOKEN", item.optString("PAIRING_REQ_TOKEN"));
                } catch (Exception e) {
                    onError(new ServiceCommandError("pairing start failed"));
                    return;
                }
                Util.runOnUI(new PairingRequiredNotifier(RokuSettingsStore.this));
            }
        });
    }

    /** Answers the TV's challenge with the PIN it shows; StepResponseListener finishes the connection with the token. */
    @Override
    public void sendPairingKey(String pin) {
        final StepResponseListener step = new StepResponseListener(this, 1);
        String body = "{\"DEVICE_ID\":\"" + pairingParams.get("DEVICE_ID") + "\",\"CHALLENGE_TYPE\":" + pairingParams.get("CHALLENGE_TYPE")
                + ",\"RESPONSE_VALUE\":\"" + pin + "\",\"PAIRING_REQ_TOKEN\":" + pairingParams.get("PAIRING_REQ_TOKEN") + "}";
        put("/pairing/pair", body, new AuthTokenListener(false, new TokenListener() {
            @Override
            public void onError(ServiceCommandError error) {
                step.onError(error);
                Util.runOnUI(new PairingFailedNotifier(RokuSettingsStore.this, error));
            }

            @Override
            public void onSuccess(Object token) {
                setPairingToken((String) token);
                step.onSuccess(token);
            }
        }));
    }

    @Override
    public boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }

    @Override public KeyValueControl getKeyValueControl() { return this; }
    @Override public CapabilityPriorityLevel getKeyValueControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void openEManual() { }

    @Override public ChannelControl getChannelControl() { return this; }
    @Override public CapabilityPriorityLevel getChannelControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public List<ChannelInfo> getChannel() { return channels; }
    @Override public void setChannelListener(ResponseListener<List<ChannelInfo>> listener) { channelListener = listener; }

    /** Reads the TV's app list; ChannelListListener keeps the apps the availability list holds and posts their count,
     * then the channel listener gets them. */
    @Override
    public void requestChannel() {
        if (fetching) return;
        fetching = true;
        get("/app/list", new ChannelListListener(this, new ResponseListener<Object>() {
            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(channelListener, error);
            }

            @Override
            public void onSuccess(Object count) {
                Util.postSuccess(channelListener, new ArrayList<ChannelInfo>(channels));
            }
        })).send();
    }

    /** Launches the app as its availability entry names it. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        put("/app/launch", "{\"VALUE\":" + appIds.get(channelInfo.getChannelId()) + "}", listener);
    }

    /** Sends one KEYLIST payload (the VIZIO key table's value) to the TV. */
    @Override
    public void sendKeyValue(String value, ResponseListener<Object> listener) {
        put("/key_command/", value, listener);
    }

    void put(String path, String payload, ResponseListener<?> listener) {
        ServiceCommand<ResponseListener<Object>> command = get(path, listener);
        command.setHttpMethod("PUT");
        command.setPayload(payload);
        command.getHeaders().put("Content-Type", "application/json");
        command.send();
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
