// Stands in for Connect SDK: the LG webOS TV service (channels, inputs and web apps by ssap request).
package app.connect.launcher;

import brand.DeviceBrand;

import app.channel.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.NotSupportedServiceSubscription;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.WebAppSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommandQueue extends DeviceService implements MediaControl {
    public final ArrayList<ExternalInputInfo> externalInputs = new ArrayList<>();
    public final Map<String, String> webAppIds = new HashMap<>();

    public CommandQueue(ServiceDescription description, ServiceConfig config) {
        super(description, config);
    }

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
}
