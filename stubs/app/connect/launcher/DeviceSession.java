// Stands in for Connect SDK: the Hisense TV service whose session state, channels, inputs and volume the remote session fills in; it connects the app's MQTT remote session (app.tvremote.WebOsSession) to the TV's broker, pairs by PIN and sends keys through it, and asks it for the TV's app list (the session's reply handler hands it to the channel listener) and to launch an app.
package app.connect.launcher;

import brand.DeviceBrand;

import app.channel.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.connect.TokenCache2;
import app.tvremote.ConnectCallback;
import app.tvremote.PublishTopic;
import app.tvremote.WebOsSession;

import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient;

import kotlin.jvm.internal.Ref;
import mqtthelpers.MqttHelpersKt;

import org.json.JSONObject;

public class DeviceSession extends DeviceService implements KeyValueControl, ChannelControl {
    /** The port of the TV's remote broker. */
    public static final int BROKER_PORT = 36669;

    public enum State { INITIAL, CONNECTING, CONNECTED }

    public State state = State.INITIAL;
    public boolean connecting;
    public boolean isReady;
    public ConnectionListener listener;
    public final String deviceId;
    public final ArrayList<ChannelInfo> channels = new ArrayList<>();
    public final ArrayList<ExternalInputInfo> externalInputs = new ArrayList<>();
    public ResponseListener<List<Object>> channelListener;
    public ExternalInputControl.ExternalInputListListener externalInputListener;
    public VolumeControl.VolumeListener volumeListener;
    public WebOsSession session;

    public DeviceSession(ServiceDescription description, ServiceConfig config) {
        super(description, config);
        deviceId = description.getUUID();
    }

    /** Hisense TV: a UPnP media renderer whose description names Hisense. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("Hisense", "urn:schemas-upnp-org:device:MediaRenderer:1", DeviceBrand.HISENSE);
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        super.setConnectionListener(connectionListener);
        listener = connectionListener;
    }

    /**
     * Connects the remote session to the TV's broker: with a token saved at an earlier pairing, as the same client,
     * refreshing the token; else as a new client, which the TV pairs by the PIN it shows.
     */
    @Override
    public void connect() {
        if (connecting || connected) return;
        connecting = true;
        state = State.CONNECTING;
        session = new WebOsSession(deviceId);
        session.setListener(this);
        Ref.ObjectRef<String> clientId = new Ref.ObjectRef<>();
        Ref.ObjectRef<String> refreshToken = new Ref.ObjectRef<>();
        Ref.BooleanRef pairing = new Ref.BooleanRef();
        String username = "mobile";
        try {
            JSONObject saved = new JSONObject(TokenCache2.INSTANCE.getToken(deviceId));
            clientId.element = saved.getString("clientId");
            username = saved.optString("username", username);
            refreshToken.element = saved.getString("refreshToken");
        } catch (Exception none) {
            clientId.element = UUID.randomUUID().toString();
            refreshToken.element = "";
            pairing.element = true;
        }
        String password;
        try {
            password = WebOsSession.md5Hex(session, clientId.element + username);
        } catch (Exception e) {
            password = "";
        }
        session.setParams(new kotlin.Triple<>(clientId.element, username, password));
        Mqtt5AsyncClient client = MqttClient.builder().useMqttVersion5().identifier(clientId.element)
                .serverHost(serviceDescription.getIpAddress()).serverPort(BROKER_PORT).buildAsync();
        session.setConnection(client);
        ConnectCallback callback = new ConnectCallback(session, clientId, pairing, refreshToken);
        client.connectWith().simpleAuth().username(username).password(password.getBytes(StandardCharsets.UTF_8))
                .applySimpleAuth().send().whenComplete((ack, error) -> callback.invoke(ack, error));
    }

    @Override
    public void disconnect() {
        if (session != null) session.disconnect();
        session = null;
        connecting = false;
        state = State.INITIAL;
        isReady = false;
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** Sends the PIN the TV shows. */
    @Override
    public void sendPairingKey(String pairingKey) {
        publish(PublishTopic.SEND_PAIR, Collections.singletonMap("authNum", pairingKey));
    }

    @Override
    public KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public CapabilityMethods.CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public void sendKeyValue(String value, ResponseListener<Object> listener) {
        if (session != null) session.sendKey(value);
    }

    @Override
    public void openEManual() {
    }

    @Override
    public ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public CapabilityMethods.CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public List<ChannelInfo> getChannel() {
        return channels;
    }

    /** The listener the next app list from the TV goes to, once. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setChannelListener(ResponseListener<List<ChannelInfo>> listener) {
        channelListener = (ResponseListener) listener;
    }

    /** Asks the TV for its app list; the reply comes on the app-list topic the session subscribed to. */
    @Override
    public void requestChannel() {
        publish(PublishTopic.GET_APPS, Collections.emptyMap());
    }

    /** Asks the TV to launch the app by its id and name. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        Map<String, Object> app = new HashMap<>();
        app.put("appId", channelInfo.getChannelId());
        app.put("name", channelInfo.getChannelName());
        publish(PublishTopic.LAUNCH_APP, app);
    }

    private void publish(PublishTopic topic, Map<?, ?> payload) {
        Mqtt5AsyncClient client = session == null ? null : session.getConnection();
        if (client == null) return;
        MqttHelpersKt.applyQos(MqttHelpersKt.parseJsonMap(
                MqttHelpersKt.createSourceReader(client.publishWith(), topic, session.getClientKey()), payload)).send();
    }

    /** Tells the listener, on the main thread, whether the session is now connected or not. */
    public void notifyStateChanged() {
        connected = state == State.CONNECTED && isReady;
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (connected) listener.onConnectionSuccess(DeviceSession.this);
                else listener.onDisconnect(DeviceSession.this, null);
            }
        });
    }
}
