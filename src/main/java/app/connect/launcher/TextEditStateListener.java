/*
 * Handles the reply to a Roku text-edit state query and yields the active text field's id to a
 * CommandListener. The reply is matched against "query-textedit-state" and the stored key, decoded
 * to JSON text, and read from its textedit-state object, which also supplies the service's maximum
 * text length.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class TextEditStateListener implements ResponseListener<Object> {
    public final RokuService service;
    public final RokuService.CommandListener listener;
    public final String responseKey;

    public TextEditStateListener(RokuService service, RokuService.CommandListener listener,
            String responseKey) {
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
                    new ServiceCommandError("query input failed, response null"));
            return;
        }

        final JSONObject rawData = RokuService.matchResponse(this.service, response,
                "query-textedit-state", this.responseKey);
        final byte[] data = RokuService.decodeContent(this.service, rawData);
        if (data != null) {
            try {
                final JSONObject root = new JSONObject(new String(data));
                final JSONObject state = root.optJSONObject("textedit-state");
                final String textEditId = state.optString("textedit-id");
                // The length is stored before the id is checked, so a reply with a non-numeric id
                // still updates maxTextLength and then falls to the error below.
                this.service.maxTextLength = Integer.parseInt(state.optString("max-length"));
                // Only succeeds when the id is numeric
                Integer.parseInt(textEditId);
                Util.postSuccess(this.listener, textEditId);
                return;
            } catch (final Exception ignored) {
            }
        }

        // Every failure, including no decoded data, a missing textedit-state object or non-numeric
        // fields, is reported here with a null error.
        Util.postError(this.listener, null);
    }
}
