/*
 * Rebuilds a Bravia service's map from service name to its API names and chosen versions, using a
 * service-list reply. The first result array lists services; each one with an apis array gets a
 * per-service map holding one version string per API that lists versions. Transport errors and
 * non-String replies leave the map untouched.
 */
package app.connect.launcher;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServiceApisListener implements ResponseListener<Object> {
    public final BraviaService service;

    public ServiceApisListener(BraviaService service) {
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
        JSONArray serviceListArray = BraviaService.parseResultArray(responseString);
        final HashMap<String, HashMap<String, String>> apiVersions = this.service.apiVersions;
        if (serviceListArray == null || serviceListArray.length() <= 0) {
            return;
        }

        try {
            // The map is cleared only after this cast succeeds, so a reply of the wrong shape
            // keeps the old entries, while a failure later in the loop leaves the map partly
            // rebuilt.
            final JSONArray jsonArray = (JSONArray) serviceListArray.get(0);
            apiVersions.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject serviceItem = jsonArray.optJSONObject(i);
                if (serviceItem == null || !serviceItem.has("service") || !serviceItem.has("apis")) {
                    continue;
                }

                final JSONArray apiArray = serviceItem.optJSONArray("apis");
                if (apiArray == null || apiArray.length() <= 0) {
                    continue;
                }

                final HashMap<String, String> serviceApis = new HashMap<>();

                for (int j = 0; j < apiArray.length(); j++) {
                    final JSONObject api = (JSONObject) apiArray.get(j);
                    final JSONArray versions = api.optJSONArray("versions");
                    if (versions != null && versions.length() > 0) {
                        final String apiName = api.optString("name");
                        String version = "1.0";
                        String maxVersion = "999.999";

                        // Versions are compared as strings, not numbers: for "1.0", "1.1" and
                        // "2.0" the loop keeps "1.0", the smallest, and "10.0" sorts before "9.0".
                        // If nothing sorts below "999.999" or an entry is not an object, the
                        // version stays "1.0".
                        try {
                            for (int k = 0; k < versions.length(); k++) {
                                final String currentVersion = ((JSONObject) versions.opt(k))
                                        .optString("version");
                                if (maxVersion.compareTo(currentVersion) > 0) {
                                    maxVersion = currentVersion;
                                }
                            }

                            if (!"999.999".equals(maxVersion)) {
                                version = maxVersion;
                            }
                        } catch (final Exception ignored) {
                        }

                        serviceApis.put(apiName, version);
                    }
                }

                apiVersions.put(serviceItem.optString("service"), serviceApis);
            }
        } catch (final Exception ignored) {
        }
    }
}
