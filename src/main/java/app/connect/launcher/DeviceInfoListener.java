/*
 * Reads a Bravia system-information reply, stores the model as the device name and the generation
 * as the label, then reports the device name to an ErrorRetryListener. Transport errors go
 * straight to that callback.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceInfoListener implements ResponseListener<Object> {
    public final BraviaService service;
    public final ErrorRetryListener callback;

    public DeviceInfoListener(BraviaService service, ErrorRetryListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onError(final ServiceCommandError error) {
        Util.postError(this.callback, error);
    }

    @Override
    public void onSuccess(final Object response) {
        if (response instanceof String) {
            final String responseString = (String) response;
            final JSONArray array = BraviaService.parseResultArray(responseString);
            if (array == null || array.length() == 0) {
                // A String reply with no result array returns here without notifying the callback,
                // whereas a non-String reply still falls through to the success post below.
                return;
            }

            try {
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject entry = (JSONObject) array.get(i);
                    // The first entry with either field wins, and a missing one becomes an empty
                    // string; a non-object entry throws on the cast, ending the scan, and the
                    // earlier device name is posted.
                    if (entry.has("model") || entry.has("generation")) {
                        this.service.deviceName = entry.optString("model");
                        this.service.label = entry.optString("generation");
                        break;
                    }
                }
            } catch (final Exception ignored) {
            }
        }

        Util.postSuccess(this.callback, this.service.deviceName);
    }
}
