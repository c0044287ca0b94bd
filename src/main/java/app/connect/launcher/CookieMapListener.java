/*
 * Updates a Bravia service's table of IRCC codes from a JSON result reply. Each inner array whose
 * first object carries name and value fields is scanned, and only names already in the table get a
 * new value, so the reply never adds keys. Transport errors are ignored, and a non-String or empty
 * reply leaves the table unchanged.
 */
package app.connect.launcher;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CookieMapListener implements ResponseListener<Object> {
    public final BraviaService service;

    public CookieMapListener(BraviaService service) {
        this.service = service;
    }

    @Override
    public void onError(final ServiceCommandError error) {
    }

    @Override
    public void onSuccess(final Object response) {
        if (!(response instanceof String)) {
            return;
        }

        final String responseString = (String) response;
        final HashMap<String, String> map = this.service.irccCodes;
        final JSONArray array = BraviaService.parseResultArray(responseString);
        if (array == null || array.length() == 0) {
            return;
        }

        try {
            for (int i = 0; i < array.length(); i++) {
                final Object entry = array.get(i);
                if (!(entry instanceof JSONArray)) {
                    continue;
                }

                final JSONArray entryArray = (JSONArray) entry;
                // Only the first element is checked for both fields; a later element that is not a
                // JSONObject throws on the cast below, and the catch ends the whole scan, keeping
                // the updates already made.
                if (entryArray.length() > 0 && entryArray.optJSONObject(0).has("name")
                        && entryArray.optJSONObject(0).has("value")) {
                    for (int j = 0; j < entryArray.length(); j++) {
                        final JSONObject jsonObject = (JSONObject) entryArray.opt(j);
                        if (jsonObject == null) {
                            continue;
                        }

                        final String name = jsonObject.optString("name");
                        if (!name.isEmpty() && map.containsKey(jsonObject.optString("name"))) {
                            map.remove(name);
                            map.put(name, jsonObject.optString("value"));
                        }
                    }
                }
            }
        } catch (final Exception ignored) {
        }
    }
}
