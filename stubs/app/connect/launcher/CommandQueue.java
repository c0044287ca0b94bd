// Stands in for Connect SDK: the LG webOS TV service (channels, inputs and web apps by ssap request).
package app.connect.launcher;

import app.channel.ChannelInfo;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.WebAppSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommandQueue extends DeviceService {
    public final ArrayList<ExternalInputInfo> externalInputs = new ArrayList<>();
    public final Map<String, String> webAppIds = new HashMap<>();

    public CommandQueue(ServiceDescription description, ServiceConfig config) {
        super(description, config);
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
}
