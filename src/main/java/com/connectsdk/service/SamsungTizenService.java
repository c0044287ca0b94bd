/*
 * Controls a Samsung Tizen TV over a secure WebSocket. connect builds a URL carrying a Base64
 * device name and any cached token, the listener stores the socket on open, and the service is
 * marked connected only when the TV sends ms.channel.connect. Key presses, text, app launches and
 * app or icon queries are each sent as a JSON message on the current socket, and each sender drops
 * its message while the socket field is null. Replies come back through onMessage: the
 * installed-app reply rebuilds the shared channels list, reports it to channelListener and
 * requests every icon, and each icon reply fills in the matching channel's logo.
 */
package com.connectsdk.service;

import app.trust.RequestInterceptor;
import app.trust.TrustAllCertificates;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import brand.DeviceBrand;
import app.channel.ChannelInfo;
import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import app.connect.TokenCache2;
import app.connect.ValueCache;

/*
Samsung tizen local web socket api

This service will support:
 - Key Value Control
 - Channel Control
 - Text Input Control
 */

public class SamsungTizenService extends DLNAService implements KeyValueControl, TextInputControl, ChannelControl {

    /**
     * Set by the listener's onOpen and cleared by disconnect, onClosed and onFailure; isConnected
     * needs it non-null as well as the connected flag.
     */
    public WebSocket webSocket;
    /**
     * Built once in the constructor and stays null if building fails, in which case connect opens
     * no socket.
     */
    public OkHttpClient httpClient;

    public SamsungTizenService(ServiceDescription serviceDescription,
                               ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        // Each part of the client is built in its own try block, so a failure only skips that
        // part: the trust manager and TLS context are installed only when the trust manager can be
        // created, and the interceptor is added only when it can be built.
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            TrustAllCertificates sslManager = null;
            try {
                sslManager = new TrustAllCertificates();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            if (sslManager != null) {
                SSLSocketFactory sslSocketFactory = null;
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new X509TrustManager[]{sslManager}, new SecureRandom());
                    sslSocketFactory = sslContext.getSocketFactory();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                builder.sslSocketFactory(sslSocketFactory, sslManager);
            }

            RequestInterceptor requestInterceptor = null;
            try {
                requestInterceptor = new RequestInterceptor();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (requestInterceptor != null) {
                builder.addInterceptor(requestInterceptor);
            }

            httpClient = new OkHttpClient(builder);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Pairs the TIZEN service id with the UPnP MediaRenderer device type and the SAMSUNG_TIZEN
     * brand for discovery.
     */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("TIZEN", "urn:schemas-upnp-org:device:MediaRenderer:1", DeviceBrand.SAMSUNG_TIZEN);
    }

    @Override
    public void connect() {
        // When the service is not connectable, no socket is opened: the service is marked
        // connected at once, getVolume is called with no listener, and success is reported.
        if (!this.connectable) {
            this.connected = true;
            this.getVolume(null);
            this.reportConnected(true);
            return;
        }

        Object appName = ValueCache.INSTANCE.lookup("PARAMS_APP_NAME");
        // The name shown on the TV is the cached app name, used only if it is stored as a String,
        // followed by the device brand and model; for example app name "Remote", brand "b" and
        // model "m" give "Remote b m".
        String productName = (appName instanceof String ? appName + " " : "") + Build.BRAND + " " + Build.MODEL;
        try {
            // The name is Base64 encoded without line breaks and then URL encoded, because Base64
            // output can contain '+', '/' and '=', which would change meaning in a raw query
            // value; if encoding throws, the plain name is used.
            productName = URLEncoder.encode(Base64.encodeToString(productName.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Stays empty if the cache lookup throws, so the URL then carries no token.
        String token = "";

        try {
            token = TokenCache2.INSTANCE.getToken(this.serviceDescription.getUUID());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            // Port 8002 with wss; the token is appended only when it is non-empty, and onOpen asks
            // for pairing only when no token is cached.
            String url = "wss://" + this.serviceDescription.getIpAddress() + ":8002/api/v2/channels/samsung.remote.control?name=" + productName;
            if (token != null && !token.isEmpty()) {
                url += "&token=" + token;
            }

            OkHttpClient httpClient = this.httpClient;
            if (httpClient != null) {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                Request webSocketRequest = requestBuilder.build();
                // The returned socket is not kept here; onOpen stores it, so any send made before
                // the open callback is dropped.
                httpClient.newWebSocket(webSocketRequest, this.webSocketListener);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        // The field is cleared before close, so the later onClosed callback sees a different
        // socket and does not report a second disconnect; 1000 is the WebSocket normal-closure
        // code.
        this.connected = false;
        WebSocket webSocket = this.webSocket;
        this.webSocket = null;
        if (webSocket != null) {
            webSocket.close(1000, "from disconnect");
        }
        // The listener is notified on the UI thread with no error.
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (SamsungTizenService.this.connectionListener != null) {
                    SamsungTizenService.this.connectionListener.onDisconnect(SamsungTizenService.this, null);
                }
            }
        });
    }

    
    @Override
    public List<ChannelInfo> getChannel() {
        // Returns the live list, which updateChannels clears and refills in place.
        return this.channels;
    }

    @Override
    public CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public CapabilityPriorityLevel getCapabilityLevel(Class<? extends CapabilityMethods> clazz) {
        if (clazz.equals(TextInputControl.class)) {
            return getTextInputControlCapabilityLevel();
        }
        if (clazz.equals(KeyValueControl.class)) {
            return getKeyValueControlCapabilityLevel();
        }
        if (clazz.equals(ChannelControl.class)) {
            return getChannelControlCapabilityLevel();
        }
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public boolean isConnected() {
        // Both conditions must hold, because the socket is stored on open while connected is set
        // only once the TV answers with ms.channel.connect.
        return this.webSocket != null && this.connected;
    }

    /**
     * Sends an ed.apps.launch event to the host; a null or empty id or a negative type is ignored.
     * App type 4 is sent as NATIVE_LAUNCH and every other type, for example 2, as DEEP_LINK.
     */
    public final void launchApp(String appId, int appType) {
        try {
            if (appId == null || appId.isEmpty() || appType < 0) {
                return;
            }

            String actionType = "DEEP_LINK";
            if (appType == 4) {
                actionType = "NATIVE_LAUNCH";
            }

            JSONObject data = new JSONObject();
            data.put("appId", appId);
            data.put("action_type", actionType);

            JSONObject eventParams = new JSONObject();
            eventParams.put("data", data);
            eventParams.put("event", "ed.apps.launch");
            eventParams.put("to", "host");

            JSONObject request = new JSONObject();
            request.put("method", "ms.channel.emit");
            request.put("params", eventParams);

            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(request.toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onLoseReachability(DeviceServiceReachability reach) {
        // A connected service goes through disconnect so the listener hears of it; otherwise only
        // reachability monitoring is stopped.
        if (this.connected) {
            disconnect();
        } else {
            this.mServiceReachability.stop();
        }
    }

    @Override
    public void openChannel(ChannelInfo channel, ResponseListener<Object> listener) {
        // The listener is never called, so callers get no result for the launch.
        this.launchApp(channel.getChannelId(), channel.getAppType());
    }

    @Override
    public void openEManual() {
        // Type 2 is not 4, so this id is launched with action type DEEP_LINK.
        this.launchApp("20192100004", 2);
    }

    /**
     * Sends one ed.apps.icon request per channel, keyed by its icon URL; replies arrive later
     * through onMessage and updateChannelIcon. The socket field is read again on each pass, so if
     * it is cleared midway, the remaining requests are dropped.
     */
    public final void requestChannelIcons() {
        try {
            for (ChannelInfo channel : channels) {
                JSONObject data = new JSONObject();
                data.put("iconPath", channel.getIconUrl());

                JSONObject eventParams = new JSONObject();
                eventParams.put("data", data);
                eventParams.put("event", "ed.apps.icon");
                eventParams.put("to", "host");

                JSONObject request = new JSONObject();
                request.put("method", "ms.channel.emit");
                request.put("params", eventParams);

                WebSocket webSocket = this.webSocket;
                if (webSocket != null) {
                    webSocket.send(request.toString());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void requestChannel() {
        // Asks the host for installed apps with an empty data string; the reply, carrying event
        // ed.installedApp.get, is handled by updateChannels.
        try {
            JSONObject eventParams = new JSONObject();
            eventParams.put("data", "");
            eventParams.put("event", "ed.installedApp.get");
            eventParams.put("to", "host");

            JSONObject request = new JSONObject();
            request.put("method", "ms.channel.emit");
            request.put("params", eventParams);

            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(request.toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void sendKeyValue(String str, ResponseListener<Object> paramResponseListener) {
        // The key code goes into DataOfCmd with a Click command; a null or empty code is ignored,
        // and the listener is never called.
        try {
            if (str == null || str.isEmpty()) {
                return;
            }

            JSONObject params = new JSONObject();
            params.put("Cmd", "Click");
            params.put("DataOfCmd", str);
            params.put("TypeOfRemote", "SendRemoteKey");

            JSONObject request = new JSONObject();
            request.put("method", "ms.remote.control");
            request.put("params", params);

            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(request.toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void sendText(String value) {
        if (value == null) {
            return;
        }

        try {
            JSONObject params = new JSONObject();
            // Here Cmd carries the encoded text and DataOfCmd names the encoding, the reverse of
            // the sendKeyValue layout. For example "hi" becomes "aGk=" with no line breaks,
            // because NO_WRAP is used. An empty string is sent as an empty Cmd.
            params.put("Cmd", value.isEmpty() ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            params.put("DataOfCmd", "base64");
            params.put("TypeOfRemote", "SendInputString");
            JSONObject request = new JSONObject();
            request.put("method", "ms.remote.control");
            request.put("params", params);

            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(request.toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    @Override
    public ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
        return null;
    }

    @Override
    public TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public void sendEnter() {
        // Not implemented
    }

    @Override
    public void sendDelete() {
        // Not implemented
    }

    /**
     * OkHttp calls these methods on its own threads, so every connection-listener notification is
     * posted to the UI thread.
     */
    public final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // A socket closed through disconnect was already cleared and reported there.
            if (SamsungTizenService.this.webSocket != webSocket) {
                return;
            }
            SamsungTizenService.this.webSocket = null;
            SamsungTizenService.this.connected = false;
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SamsungTizenService.this.connectionListener != null) {
                        SamsungTizenService.this.connectionListener.onDisconnect(SamsungTizenService.this, null);
                    }
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
            // Clears state for whichever socket failed and reports an Error built from the
            // throwable's cause and message.
            SamsungTizenService.this.webSocket = null;
            SamsungTizenService.this.connected = false;
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SamsungTizenService.this.connectionListener != null) {
                        SamsungTizenService.this.connectionListener.onDisconnect(SamsungTizenService.this, new Error(throwable.getCause() + ": " + throwable.getMessage()));
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String value) {
            // Empty frames and messages without an event name are ignored, and any parse error is
            // printed and dropped.
            if (value.isEmpty()) {
                return;
            }

            try {
                JSONObject json = new JSONObject(value);
                String event = json.optString("event", "");
                if (event.isEmpty()) {
                    return;
                }

                switch (event) {
                    // The TV accepted this client: a token it sends is cached under the device
                    // UUID for the next connect, and only now is the service reported connected,
                    // followed by a request for the app list.
                    case "ms.channel.connect":
                        JSONObject data = json.optJSONObject("data");

                        if (data != null) {
                            String token = data.optString("token", "");
                            if (!token.isEmpty()) {
                                TokenCache2.INSTANCE.saveToken(SamsungTizenService.this.serviceDescription.getUUID(), token);
                            }
                        }

                        SamsungTizenService.this.connected = true;
                        SamsungTizenService.this.reportConnected(true);
                        requestChannel();

                        break;
                    // A rejected or timed-out pairing is passed to ConnectionRejectedRunnable on
                    // the UI thread.
                    case "ms.channel.unauthorized":
                    case "ms.channel.timeOut":
                        Util.runOnUI(new ConnectionRejectedRunnable(SamsungTizenService.this));
                        break;
                    case "ed.installedApp.get":
                        updateChannels(json);
                        break;
                    case "ed.apps.icon":
                        updateChannelIcon(json);
                        break;
                    // IME start and end events are recognised but trigger no action.
                    case "ms.remote.imeStart":
                        break;
                    case "ms.remote.imeEnd":
                        break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // The socket is stored whatever the pairing level. Every send method reads
            // this field and silently skips the send while it is null.
            SamsungTizenService.this.webSocket = webSocket;
            if (DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.ON) {

                String token = "";
                try {
                    token = TokenCache2.INSTANCE.getToken(SamsungTizenService.this.serviceDescription.getUUID());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // No stored token yet: the TV has to confirm the pairing
                if (token == null || token.isEmpty()) {
                    Util.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            if (SamsungTizenService.this.connectionListener != null) {
                                SamsungTizenService.this.connectionListener.onPairingRequired(SamsungTizenService.this, ConnectScreen.FIRST_SCREEN, null);
                            }
                        }
                    });
                }
             }
        }
    };

    /**
     * Shared by getChannel, updateChannels, requestChannelIcons and updateChannelIcon, and always
     * changed in place rather than replaced.
     */
    public final List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
    /**
     * Set through setChannelListener and given the rebuilt list after each app-list reply.
     */
    public ResponseListener<List<ChannelInfo>> channelListener;

    @Override
    public void setChannelListener(ResponseListener<List<ChannelInfo>> channelListener) {
        this.channelListener = channelListener;
    }

    public final void updateChannels(JSONObject json) {
        // Expects the app array under data.data; if either level is missing, the current list is
        // left untouched. Entries that are not objects are skipped, and each app becomes a
        // ChannelInfo with its id, name, icon path and app_type, where optString gives "" and
        // optInt gives 0 for a missing key.
        try {
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return;
            }

            JSONArray array = data.optJSONArray("data");
            if (array == null) {
                return;
            }

            this.channels.clear();

            for (int i = 0; i < array.length(); i++) {
                Object object = array.get(i);
                if (!(object instanceof JSONObject)) {
                    continue;
                }

                ChannelInfo channel = new ChannelInfo(
                        this.serviceConfig.getServiceUUID(),
                        ((JSONObject) object).optString("appId"),
                        ((JSONObject) object).optString("name"),
                        ""
                );
                channel.setIconUrl(((JSONObject) object).optString("icon"));
                channel.setAppType(((JSONObject) object).optInt("app_type"));
                this.channels.add(channel);
            }

            // The listener receives the list before icons are requested, so logos are filled in
            // later on the same ChannelInfo objects it already holds.
            Util.postSuccess(this.channelListener, this.channels);
            this.requestChannelIcons();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void updateChannelIcon(JSONObject json) {
        // Finds the first channel whose icon URL equals the reply's iconPath and decodes the
        // Base64 image into that channel's logo; later channels with the same path are not
        // updated.
        try {
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return;
            }

            String iconPath = data.optString("iconPath");
            String imageBase64 = data.optString("imageBase64");

            for (ChannelInfo channel : channels) {
                if (!iconPath.equals(channel.getIconUrl())) {
                    continue;
                }

                // Base64.decode throws on malformed input, which the catch absorbs; an empty
                // payload leaves the logo as it was.
                byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
                if (bytes != null && bytes.length > 0) {
                    channel.setLogo(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }

                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
