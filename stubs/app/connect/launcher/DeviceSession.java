// Stands in for Connect SDK: the Hisense TV service whose session state, channels, inputs and volume the remote session fills in.
package app.connect.launcher;

import brand.DeviceBrand;

import app.channel.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;

public class DeviceSession extends DeviceService {
    public enum State { INITIAL, CONNECTING, CONNECTED }

    public State state = State.INITIAL;
    public boolean connecting;
    public boolean isReady;
    public ConnectionListener listener;
    public final String deviceId;
    public final ArrayList<ChannelInfo> channels = new ArrayList<>();
    public final ArrayList<ExternalInputInfo> externalInputs = new ArrayList<>();
    public TVControl.ChannelListListener channelListener;
    public ExternalInputControl.ExternalInputListListener externalInputListener;
    public VolumeControl.VolumeListener volumeListener;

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
