/*
 * Shared response callback whose behaviour depends on a step number fixed at construction, with
 * the owner cast to BraviaService or RokuSettingsStore to match. For step 0, a string reply is
 * parsed through BraviaService.parseResultArray, and the first inner array refills responseCache,
 * keyed by each object's target; errors are ignored. Any other step treats success as a completed
 * connection. It treats failure as a rejected pairing attempt that clears the challenge state and
 * the token.
 */
package app.connect.launcher;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;


// Step 0 refreshes the Bravia response cache; any other step finishes Roku pairing.
public final class StepResponseListener implements ResponseListener {
    /**
     * Selects the branch in both callbacks; the owner must be of the type that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int step;
    public final DeviceService owner;

    public StepResponseListener(DeviceService owner, int i) {
        this.step = i;
        this.owner = owner;
    }

    private final void ignoreError(ServiceCommandError serviceCommandError) {
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        switch (this.step) {
            case 0:
                return;
            default:
                RokuSettingsStore rokuSettingsStore = (RokuSettingsStore) this.owner;
                rokuSettingsStore.pairingParams.remove("CHALLENGE_TYPE");
                rokuSettingsStore.pairingParams.remove("PAIRING_REQ_TOKEN");
                rokuSettingsStore.resetPairingState();
                rokuSettingsStore.setPairingToken(null);
                return;
        }
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        switch (this.step) {
            case 0:
                if (obj instanceof String) {
                    BraviaService braviaService = (BraviaService) this.owner;
                    braviaService.getClass();
                    JSONArray parseResultArray = BraviaService.parseResultArray((String) obj);
                    // The expected reply is an outer result array whose first element is itself an
                    // array of objects; a null, empty or non-array first element leaves the cache
                    // untouched.
                    if (parseResultArray == null || parseResultArray.length() == 0) {
                        return;
                    }
                    try {
                        JSONArray optJSONArray = parseResultArray.optJSONArray(0);
                        if (optJSONArray == null || optJSONArray.length() == 0) {
                            return;
                        }
                        HashMap<String, JSONObject> hashMap = braviaService.responseCache;
                        // The cache is cleared only after the inner array is known to be
                        // non-empty, so a bad reply keeps the old entries. Later objects with the
                        // same target replace earlier ones, and an exception partway through the
                        // loop leaves the cache partly filled.
                        hashMap.clear();
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject jSONObject = (JSONObject) optJSONArray.get(i);
                            hashMap.put(jSONObject.optString("target"), jSONObject);
                        }
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            case 1:
            default:
                RokuSettingsStore rokuSettingsStore = (RokuSettingsStore) this.owner;
                // The store is marked connected before the follow-up request and the notification
                // run.
                rokuSettingsStore.connected = true;
                rokuSettingsStore.state = RokuSettingsStore.ConnectionState.CONNECTED;
                // Sends a follow-up request answered by a TypedResponseListener with step 1, then
                // refreshes the external input list with no listener.
                rokuSettingsStore.sendRequest(new TypedResponseListener(rokuSettingsStore, 1));
                rokuSettingsStore.notifyConnected();
                rokuSettingsStore.getExternalInputList(null);
                return;
        }
    }
}
