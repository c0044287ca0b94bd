/*
 * Response callback that turns a JSON launch reply into a media LaunchSession for a
 * MediaPlayer.LaunchListener. It reads the id and sessionId fields and binds the session to the
 * owning CommandQueue. It then posts a MediaLaunchObject that pairs the session with that same
 * CommandQueue as its controller; errors are relayed unchanged.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONObject;

public final class MediaLaunchListener implements ResponseListener<Object> {
    public final MediaPlayer.LaunchListener listener;
    public final CommandQueue service;

    public MediaLaunchListener(CommandQueue commandQueue, MediaPlayer.LaunchListener launchListener) {
        this.service = commandQueue;
        this.listener = launchListener;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // optString returns empty text instead of throwing when id or sessionId is absent, so a
        // reply lacking them still produces a session.
        String optString = jSONObject.optString("id");
        LaunchSession launchSessionForAppId = LaunchSession.launchSessionForAppId(optString);
        CommandQueue commandQueue = this.service;
        launchSessionForAppId.setService(commandQueue);
        launchSessionForAppId.setSessionId(jSONObject.optString("sessionId"));
        launchSessionForAppId.setSessionType(LaunchSession.LaunchSessionType.Media);
        Util.postSuccess(this.listener, new MediaPlayer.MediaLaunchObject(launchSessionForAppId, commandQueue));
    }
}
