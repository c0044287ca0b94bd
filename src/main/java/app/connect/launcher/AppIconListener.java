/*
 * Receives the reply to an icon query for a Roku service and turns it into raw icon bytes for an
 * IconCallback. A successful reply is matched against the "query-icon" type and the stored
 * response key, then decoded; transport errors are forwarded unchanged.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class AppIconListener implements ResponseListener<Object> {
    public final RokuService service;
    public final RokuService.IconCallback listener;
    public final String responseKey;

    public AppIconListener(RokuService service, RokuService.IconCallback listener, String responseKey) {
        this.service = service;
        this.listener = listener;
        this.responseKey = responseKey;
    }

    @Override
    public void onError(final ServiceCommandError error) {
        Util.postError(this.listener, error);
    }

    @Override
    public void onSuccess(final Object response) {
        if (response == null) {
            Util.postError(this.listener,
                    new ServiceCommandError("get App list failed, response null"));
            return;
        }

        final JSONObject rawData = RokuService.matchResponse(this.service, response, "query-icon",
                this.responseKey);
        // Any null result from decoding, whatever its cause, is reported as an error whose message
        // is the full response text rather than a fixed phrase.
        final byte[] content = RokuService.decodeContent(this.service, rawData);
        if (content != null) {
            Util.postSuccess(this.listener, content);
        } else {
            Util.postError(this.listener, new ServiceCommandError(response.toString()));
        }
    }
}
