/*
 * Response callback that turns an auth reply into a token for a RokuSettingsStore.TokenListener,
 * posting each outcome through Util. In raw mode the reply is passed on untouched. Otherwise it
 * must be a JSON string whose ITEM object holds a non-empty AUTH_TOKEN; any other shape becomes an
 * error carrying the reply text.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class AuthTokenListener implements ResponseListener<Object> {
    /**
     * When true, onSuccess skips all parsing and forwards the response object as it arrived.
     */
    public final boolean rawResponse;
    public final RokuSettingsStore.TokenListener listener;

    public AuthTokenListener(boolean z, RokuSettingsStore.TokenListener tokenListener) {
        this.rawResponse = z;
        this.listener = tokenListener;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        boolean z = this.rawResponse;
        ResponseListener responseListener = this.listener;
        if (z) {
            Util.postSuccess(responseListener, obj);
            return;
        }
        if (!(obj instanceof String)) {
            Util.postError(responseListener, new ServiceCommandError("auth failed: response not String"));
            return;
        }
        try {
            // optJSONObject and optString give null or an empty string instead of throwing, so a
            // missing ITEM or AUTH_TOKEN falls through to the error below; for example
            // {"ITEM":{"AUTH_TOKEN":"abc"}} posts "abc".
            JSONObject optJSONObject = new JSONObject((String) obj).optJSONObject("ITEM");
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("AUTH_TOKEN");
                if (!optString.isEmpty()) {
                    Util.postSuccess(responseListener, optString);
                    return;
                }
            }
            Util.postError(responseListener, new ServiceCommandError("auth failed: ".concat(String.valueOf(obj))));
        } catch (Exception e) {
            // Malformed JSON ends here with the same message as a reply that parses but lacks a
            // token.
            Util.postError(responseListener, new ServiceCommandError("auth failed: ".concat(String.valueOf(obj))));
        }
    }
}
