/*
 * Completes a play-media request on a Roku service. A reply matched against the "input" type and
 * the stored key becomes the raw data of a media LaunchSession reported to the launch listener,
 * after which the play state is set from the requested mode. Playback fields are reset before the
 * match is checked, so even a failed match leaves the service marked active with the new type.
 */
package app.connect.launcher;

import android.os.Handler;

import app.dispatch.DispatchRunnable;
import app.util6.MainThreadRunner;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayMediaListener implements ResponseListener<Object> {
    public final RokuService service;
    public final MediaPlayer.LaunchListener launchListener;
    public final String inputKey;
    public final String playState;
    public final String mediaUrl;
    public final String mediaTitle;

    public PlayMediaListener(RokuService service, MediaPlayer.LaunchListener launchListener, String inputKey, String playState, String mediaUrl,
            String mediaTitle) {
        this.service = service;
        this.launchListener = launchListener;
        this.inputKey = inputKey;
        this.playState = playState;
        this.mediaUrl = mediaUrl;
        this.mediaTitle = mediaTitle;
    }

    @Override
    public void onError(final ServiceCommandError error) {
        Util.postError(this.launchListener, error);
    }

    @Override
    public void onSuccess(final Object response) {
        if (response == null) {
            Util.postError(this.launchListener,
                    new ServiceCommandError("Play media failed, response null"));
            return;
        }

        final JSONObject rawData = RokuService.matchResponse(this.service, response, "input",
                this.inputKey);
        this.service.resetPlaybackState();
        this.service.currentMediaType = this.playState;
        this.service.mediaActive = true;

        if (rawData != null) {
            try {
                // The request's URL and title are added to the matched reply so the session's raw
                // data carries them; a JSON failure only drops these two keys.
                rawData.put("param-url", this.mediaUrl);
                rawData.put("param-title", this.mediaTitle);
            } catch (final JSONException ignored) {
            }

            final LaunchSession launchSession = new LaunchSession();
            launchSession.setService(this.service);
            launchSession.setSessionType(LaunchSession.LaunchSessionType.Media);
            launchSession.setAppId("15985");
            launchSession.setAppName("Play on Roku");
            launchSession.setRawData(rawData);

            // The launch object is posted before the play state is set below.
            Util.postSuccess(this.launchListener,
                    new MediaPlayer.MediaLaunchObject(launchSession, this.service));

            // Mode "p" marks the service Playing at once; any other mode posts a DispatchRunnable,
            // built with this listener and 17, to the main handler and marks the service
            // Buffering.
            if (this.playState.equals("p")) {
                this.service.setPlayState(MediaControl.PlayStateStatus.Playing);
            } else {
                final Handler handler = MainThreadRunner.mainHandler;
                handler.post(new DispatchRunnable(this, 17));
                this.service.setPlayState(MediaControl.PlayStateStatus.Buffering);
            }
        } else {
            // An unmatched reply reports the whole response text as the error, after the state
            // changes above have already been made.
            Util.postError(this.launchListener, new ServiceCommandError(response.toString()));
        }
    }
}
