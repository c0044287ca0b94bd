// Stands in for Connect SDK: the LG NetCast TV service (UDAP requests over HTTP on port 8080: pairing by the key the
// TV shows, key input, app lists, app launch).
package app.connect.launcher;

import app.channel.ChannelInfo;
import brand.DeviceBrand;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceService2 extends DeviceService implements KeyValueControl, MouseControl, ChannelControl {
    public enum ConnectionState { INITIAL, CONNECTING, PAIRING, PAIRED, DISCONNECTING }

    public ConnectionState connectionState = ConnectionState.INITIAL;
    public ConnectionListener listener;
    public final List<AppInfo> apps = new ArrayList<>();
    public final List<ChannelInfo> channels = new ArrayList<>();
    ResponseListener<List<ChannelInfo>> channelListener;

    public DeviceService2(ServiceDescription description, ServiceConfig config) {
        super(description, config);
        pairingType = ConnectScreen.PIN_CODE;
    }

    /** LG NetCast TV: answers the UDAP remote-control search target; "LG" in its description is what marks it LG. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("LG", "urn:schemas-udap:service:netrcu:1", DeviceBrand.LG_NetCAST);
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        super.setConnectionListener(connectionListener);
        listener = connectionListener;
    }

    /** Asks the TV to show its pairing key; PairingResponseListener then asks the user for it. */
    @Override
    public void connect() {
        connectionState = ConnectionState.CONNECTING;
        post("/udap/api/pairing", "pairing", "<name>showKey</name>", new PairingResponseListener(this));
    }

    /** Sends the key the TV shows; the service is ready once the TV takes it. */
    @Override
    public void sendPairingKey(String pairingKey) {
        connectionState = ConnectionState.PAIRING;
        post("/udap/api/pairing", "pairing", "<name>hello</name><value>" + pairingKey + "</value><port>8080</port>",
                new ResponseListener<Object>() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        connectionState = ConnectionState.INITIAL;
                        if (connectionListener != null) connectionListener.onPairingFailed(DeviceService2.this, error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        connectionState = ConnectionState.PAIRED;
                        reportConnected(true);
                    }
                });
    }

    @Override
    public void disconnect() {
        connectionState = ConnectionState.INITIAL;
    }

    @Override
    public boolean isConnected() {
        return connectionState == ConnectionState.PAIRED;
    }

    @Override public KeyValueControl getKeyValueControl() { return this; }
    @Override public CapabilityPriorityLevel getKeyValueControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public void openEManual() { }

    /** Sends one virtual key code (NetcastVirtualKeycodes) as HandleKeyInput. */
    @Override
    public void sendKeyValue(String value, ResponseListener<Object> listener) {
        post("/udap/api/command", "command", "<name>HandleKeyInput</name><value>" + value + "</value>", listener);
    }

    /** Moves the TV's pointer by (dx, dy) as HandleTouchMove. */
    @Override
    public void move(int dx, int dy) {
        post("/udap/api/command", "command", "<name>HandleTouchMove</name><x>" + dx + "</x><y>" + dy + "</y>", null);
    }

    /** Clicks where the TV's pointer stands, as HandleTouchClick. */
    @Override
    public void click() {
        post("/udap/api/command", "command", "<name>HandleTouchClick</name>", null);
    }

    @Override public ChannelControl getChannelControl() { return this; }
    @Override public CapabilityPriorityLevel getChannelControlCapabilityLevel() { return CapabilityPriorityLevel.HIGH; }
    @Override public List<ChannelInfo> getChannel() { return channels; }
    @Override public void setChannelListener(ResponseListener<List<ChannelInfo>> listener) { channelListener = listener; }

    /** Collects lists 2 and 3 into apps through AppCountHandler's chain, then hands them on as the channels. */
    @Override
    public void requestChannel() {
        apps.clear();
        requestAppCount(2, new AppCountHandler(this, new Launcher.AppListListener() {
            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(channelListener, error);
            }

            @Override
            public void onSuccess(List<AppInfo> list) {
                channels.clear();
                for (AppInfo app : list) {
                    ChannelInfo channel = new ChannelInfo(serviceDescription.getUUID(), app.getId(), app.getName(), "");
                    channel.setAppId(app.getId());
                    channels.add(channel);
                }
                Util.postSuccess(channelListener, channels);
            }
        }));
    }

    /** Starts the channel's app on the TV as AppExecute, by its auid and name. */
    @Override
    public void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener) {
        post("/udap/api/command", "command", "<name>AppExecute</name><auid>" + channelInfo.getChannelId() + "</auid><appname>"
                + channelInfo.getChannelName() + "</appname>", listener);
    }

    void post(String path, String type, String api, ResponseListener<?> listener) {
        ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<>(this,
                "http://" + serviceDescription.getIpAddress() + ":8080" + path,
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><api type=\"" + type + "\">" + api + "</api></envelope>", listener);
        command.getHeaders().put("Content-Type", "text/xml; charset=utf-8");
        command.getHeaders().put("User-Agent", "UDAP/2.0");
        command.setHttpMethod("POST");
        command.send();
    }

    String dataUrl(String query) {
        return "http://" + serviceDescription.getIpAddress() + ":8080/udap/api/data?" + query;
    }

    /** Asks how many apps list type holds; the listener gets the count as an Integer. */
    public void requestAppCount(int type, final Launcher.AppCountListener countListener) {
        ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<>(this, dataUrl("target=appnum_get&type=" + type), null,
                new ResponseListener<Object>() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        Util.postError(countListener, error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        Matcher m = Pattern.compile("<number>(\\d+)</number>").matcher(String.valueOf(response));
                        if (m.find()) Util.postSuccess(countListener, (Object) Integer.valueOf(m.group(1)));
                        else Util.postError(countListener, new ServiceCommandError("app count missing"));
                    }
                });
        command.setHttpMethod("GET");
        command.send();
    }

    /** Fetches count entries of the app list type; the listener gets them as a List of AppInfo. */
    public static void requestAppList(DeviceService2 device, int type, int count, final ResponseListener listener) {
        ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<>(device,
                device.dataUrl("target=applist_get&type=" + type + "&index=0&number=" + count), null,
                new ResponseListener<Object>() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        Util.postError(listener, error);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object response) {
                        List<AppInfo> list = new ArrayList<>();
                        Matcher m = Pattern.compile("<data>(.*?)</data>", Pattern.DOTALL).matcher(String.valueOf(response));
                        while (m.find()) {
                            AppInfo app = new AppInfo(tag(m.group(1), "auid"));
                            app.setName(tag(m.group(1), "name"));
                            list.add(app);
                        }
                        Util.postSuccess(listener, list);
                    }
                });
        command.setHttpMethod("GET");
        command.send();
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
