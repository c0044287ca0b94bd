// Stands in for Connect SDK: the LG webOS TV service: the SSAP websocket on port 3000 (register with PIN pairing, ssap
// requests for channels, inputs, web apps, the browser, media and volume) and the pointer input socket for keys and the
// pointer's moves and clicks; its channel list (through the app's ChannelListParser) and opening a channel.
package app.connect.launcher;

import brand.DeviceBrand;

import app.channel.ChannelInfo;

import app.cast.session.QueueResponseListener;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.NotSupportedServiceSubscription;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.sessions.WebAppSession;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandQueue extends DeviceService implements MediaControl, KeyValueControl, VolumeControl, Launcher, MouseControl, ChannelControl {
    public final ArrayList<ExternalInputInfo> externalInputs = new ArrayList<>();
    public final Map<String, String> webAppIds = new HashMap<>();

    /** The TV's channels, as its last channel list reply gave them. */
    public final ArrayList<ChannelInfo> channels = new ArrayList<>();
    private ResponseListener<List<ChannelInfo>> channelListener;
    private final Map<String, ResponseListener<Object>> pending = new ConcurrentHashMap<>();
    /** The ssap requests waiting for the one on the wire to be answered; the TV takes them one at a time, in order. */
    public final ArrayDeque<ServiceCommand<?>> queue = new ArrayDeque<>();
    /** Whether a request is on the wire; QueueResponseListener sends the next on its reply, or clears this. */
    public boolean busy;
    private final QueueResponseListener advance = new QueueResponseListener(this, 1);
    private WebSocketClient socket;
    private WebSocketClient pointer;
    private String clientKey;
    private boolean registered;
    private int nextId;

    public CommandQueue(ServiceDescription description, ServiceConfig config) {
        super(description, config);
    }

    /** Opens the TV's websocket and registers; a TV that doesn't know this phone shows a PIN to pair with. */
    @Override
    public void connect() {
        socket = new WebSocketClient(URI.create("ws://" + serviceDescription.getIpAddress() + ":3000")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put("pairingType", "PIN");
                    payload.putOpt("client-key", clientKey);
                    send(new JSONObject().put("type", "register").put("id", "register_0").put("payload", payload).toString());
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onMessage(String message) {
                try {
                    received(new JSONObject(message));
                } catch (JSONException ignored) {
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                registered = false;
                // No reply comes on a closed socket: the queue starts afresh on the next connection.
                synchronized (CommandQueue.this) {
                    queue.clear();
                    busy = false;
                }
                if (connectionListener != null) connectionListener.onDisconnect(CommandQueue.this, null);
            }

            @Override
            public void onError(Exception ex) {
                if (connectionListener != null && !registered) connectionListener.onConnectionFailure(CommandQueue.this, new ServiceCommandError(String.valueOf(ex.getMessage())));
            }
        };
        socket.connect();
    }

    void received(JSONObject message) {
        String type = message.optString("type");
        String id = message.optString("id");
        final JSONObject payload = message.optJSONObject("payload");
        if (type.equals("registered")) {
            clientKey = payload == null ? null : payload.optString("client-key");
            registered = true;
            reportConnected(true);
        } else if (id.equals("register_0") && payload != null && payload.has("pairingType")) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null) connectionListener.onPairingRequired(CommandQueue.this, ConnectScreen.PIN_CODE, null);
                }
            });
        } else {
            ResponseListener<Object> listener = pending.remove(id);
            ServiceCommandError error = type.equals("error") ? new ServiceCommandError(payload == null ? "error" : payload.optString("errorText")) : null;
            if (error != null) Util.postError(listener, error);
            else Util.postSuccess(listener, (Object) payload);
            if (id.startsWith("req_")) synchronized (this) {
                if (error != null) advance.onError(error);
                else advance.onSuccess(payload);
            }
        }
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("pin", pairingKey);
        } catch (JSONException ignored) {
        }
        new ServiceCommand<>(this, "ssap://pairing/setPin", payload, null).send();
    }

    /** Queues ssap requests and sends the first at once when none is on the wire. */
    @Override
    public synchronized void sendCommand(ServiceCommand<?> command) {
        if (command.getTarget() == null || !command.getTarget().startsWith("ssap:")) {
            super.sendCommand(command);
            return;
        }
        if (socket == null || !socket.isOpen()) {
            Util.postError(command.getResponseListener(), new ServiceCommandError("not connected"));
            return;
        }
        queue.add(command);
        if (!busy) {
            busy = true;
            sendNext();
        }
    }

    /** Sends the first queued request over the websocket; the reply with the same id goes to the command's listener. */
    public synchronized void sendNext() {
        ServiceCommand<?> command = queue.poll();
        String id = "req_" + (++nextId);
        if (command.getResponseListener() != null) pending.put(id, command.getResponseListener());
        try {
            socket.send(new JSONObject().put("type", "request").put("id", id).put("uri", command.getTarget())
                    .putOpt("payload", command.getPayload()).toString());
        } catch (JSONException e) {
            Util.postError(pending.remove(id), new ServiceCommandError(e.getMessage()));
            advance.onError(null);
        }
    }

    @Override
    public void disconnect() {
        if (socket != null) socket.close();
        if (pointer != null) pointer.close();
    }

    @Override
    public boolean isConnected() {
        return registered;
    }

    @Override public KeyValueControl getKeyValueControl() { return this; }
    @Override public CapabilityPriorityLevel getKeyValueControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void openEManual() { }

    /** Presses the named button on the pointer input socket. */
    @Override
    public void sendKeyValue(final String value, final ResponseListener<Object> listener) {
        sendPointer("type:button\nname:" + value + "\n\n", listener);
    }

    @Override public void move(int dx, int dy) { sendPointer("type:move\ndx:" + dx + "\ndy:" + dy + "\ndown:0\n\n", null); }
    @Override public void click() { sendPointer("type:click\n\n", null); }

    /** Sends a message on the pointer input socket, which is asked for and opened on the first one. */
    private void sendPointer(final String message, final ResponseListener<Object> listener) {
        if (pointer != null && pointer.isOpen()) {
            pointer.send(message);
            Util.postSuccess(listener, null);
            return;
        }
        new ServiceCommand<>(this, "ssap://com.webos.service.networkinput/getPointerInputSocket", null, new ResponseListener<Object>() {
            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(listener, error);
            }

            @Override
            public void onSuccess(Object response) {
                final String path = ((JSONObject) response).optString("socketPath");
                Util.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        pointer = new WebSocketClient(URI.create(path)) {
                            @Override public void onOpen(ServerHandshake handshake) { }
                            @Override public void onMessage(String message) { }
                            @Override public void onClose(int code, String reason, boolean remote) { }
                            @Override public void onError(Exception ex) { }
                        };
                        try {
                            if (pointer.connectBlocking()) {
                                sendPointer(message, listener);
                                return;
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        Util.postError(listener, new ServiceCommandError("pointer socket failed"));
                    }
                });
            }
        }).send();
    }

    @Override public VolumeControl getVolumeControl() { return this; }
    @Override public CapabilityPriorityLevel getVolumeControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void volumeUp(ResponseListener<Object> listener) { new ServiceCommand<>(this, "ssap://audio/volumeUp", null, listener).send(); }
    @Override public void volumeDown(ResponseListener<Object> listener) { new ServiceCommand<>(this, "ssap://audio/volumeDown", null, listener).send(); }
    @Override public void setVolume(float volume, ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getVolume(VolumeListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void setMute(boolean isMute, ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getMute(MuteListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) { return new NotSupportedServiceSubscription<>(); }
    @Override public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) { return new NotSupportedServiceSubscription<>(); }
    @Override public void unsubscribeVolume(VolumeListener listener) { }
    @Override public void unsubscribeMute(MuteListener listener) { }

    /** LG webOS TV: the service the app looks up by the name "webOS TV", found by the second-screen search target. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("webOS TV", "urn:lge-com:service:webos-second-screen:1", DeviceBrand.LG_WEBOS);
    }

    public static ChannelInfo parseChannel(CommandQueue service, JSONObject channel) {
        return new ChannelInfo(service.serviceDescription.getUUID(), channel.optString("channelId"),
                channel.optString("channelName"), channel.optString("imgUrl"));
    }

    /** Asks the TV to start the web app; the listener hears the TV's reply. */
    public void launchWebApp(String webAppId, WebAppSession.LaunchListener listener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("webAppId", webAppId);
        } catch (JSONException ignored) {
        }
        new ServiceCommand<>(this, "ssap://webapp/launchWebApp", payload, listener).send();
    }

    @Override public ChannelControl getChannelControl() { return this; }
    @Override public CapabilityPriorityLevel getChannelControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public List<ChannelInfo> getChannel() { return channels; }
    @Override public void setChannelListener(ResponseListener<List<ChannelInfo>> listener) { channelListener = listener; }

    /** Asks the TV for its channel list; ChannelListParser reads the reply, which then replaces the channels. */
    @Override
    public void requestChannel() {
        new ServiceCommand<>(this, "ssap://tv/getChannelList", null, new ChannelListParser(this, new TVControl.ChannelListListener() {
            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(channelListener, error);
            }

            @Override
            public void onSuccess(List<Object> list) {
                channels.clear();
                for (Object channel : list) channels.add((ChannelInfo) channel);
                Util.postSuccess(channelListener, channels);
            }
        })).send();
    }

    /** Has the TV tune to the channel. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("channelId", channelInfo.getChannelId());
        } catch (JSONException ignored) {
        }
        new ServiceCommand<>(this, "ssap://tv/openChannel", payload, listener).send();
    }

    void mediaCommand(String name, ResponseListener<Object> listener) {
        new ServiceCommand<>(this, "ssap://media.controls/" + name, null, listener).send();
    }

    @Override public MediaControl getMediaControl() { return this; }
    @Override public CapabilityPriorityLevel getMediaControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void play(ResponseListener<Object> listener) { mediaCommand("play", listener); }
    @Override public void pause(ResponseListener<Object> listener) { mediaCommand("pause", listener); }
    @Override public void stop(ResponseListener<Object> listener) { mediaCommand("stop", listener); }
    @Override public void rewind(ResponseListener<Object> listener) { mediaCommand("rewind", listener); }
    @Override public void fastForward(ResponseListener<Object> listener) { mediaCommand("fastForward", listener); }
    @Override public void previous(ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void next(ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void seek(long position, ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getDuration(DurationListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getPosition(PositionListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getPlayState(PlayStateListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) { return new NotSupportedServiceSubscription<>(); }
    @Override public void unsubscribePlayState(PlayStateListener listener) { }

    @Override public Launcher getLauncher() { return this; }
    @Override public CapabilityPriorityLevel getLauncherCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }

    /** Has the TV's web browser open url; the listener gets the browser's launch session. */
    @Override
    public void launchBrowser(String url, final AppLaunchListener listener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("target", url);
        } catch (JSONException ignored) {
        }
        new ServiceCommand<>(this, "ssap://system.launcher/open", payload, listener == null ? null : new ResponseListener<Object>() {
            @Override public void onError(ServiceCommandError error) { listener.onError(error); }
            @Override public void onSuccess(Object response) { listener.onSuccess(LaunchSession.launchSessionForAppId(((JSONObject) response).optString("id"))); }
        }).send();
    }

    @Override public void launchApp(String appId, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchAppWithInfo(AppInfo appInfo, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchYouTube(String contentId, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchYouTube(String contentId, float startTime, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchNetflix(String contentId, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchHulu(String contentId, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void launchAppStore(String appId, AppLaunchListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void closeApp(LaunchSession launchSession, ResponseListener<Object> listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getAppList(AppListListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public void getRunningApp(AppInfoListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public ServiceSubscription<AppInfoListener> subscribeRunningApp(AppInfoListener listener) { return new NotSupportedServiceSubscription<>(); }
    @Override public void getAppState(LaunchSession launchSession, AppStateListener listener) { Util.postError(listener, ServiceCommandError.notSupported()); }
    @Override public ServiceSubscription<AppStateListener> subscribeAppState(LaunchSession launchSession, AppStateListener listener) { return new NotSupportedServiceSubscription<>(); }
}
