/*
 * Handles two kinds of reply, chosen by the type number given at construction. Type 0 treats the
 * owner as a BraviaService and turns an app list reply into ChannelInfo entries for its channel
 * listener; any other type treats the owner as a RokuSettingsStore and loads CNAME/VALUE pairs
 * from a settings reply. Errors are forwarded only for non-zero types, so a failed type 0 request
 * reports nothing.
 */
package app.connect.launcher;

import com.connectsdk.service.DeviceService;
import app.channel.ChannelInfo;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TypedResponseListener implements ResponseListener {
    public final int responseType;
    public final DeviceService owner;

    public TypedResponseListener(DeviceService baseTvService, int i) {
        this.responseType = i;
        this.owner = baseTvService;
    }

    private void reportError(ServiceCommandError serviceCommandError) {
        if (this.responseType != 0) {
            Util.postError(null, serviceCommandError);
        }
    }

    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        reportError(serviceCommandError);
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList channelList;
        switch (this.responseType) {
            case 0:
                if (obj instanceof String) {
                    String str = (String) obj;
                    BraviaService service = (BraviaService) this.owner;
                    JSONArray parseResultArray = BraviaService.parseResultArray(str);

                    // An empty or missing result yields an empty list, which the check below turns
                    // into a silent return that keeps the existing channels.
                    if (parseResultArray == null || parseResultArray.length() == 0) {
                        channelList = new ArrayList();
                    } else {
                        channelList = new ArrayList();
                        try {
                            JSONArray optJSONArray = parseResultArray.optJSONArray(0);
                            if (optJSONArray != null) {
                                int i = 0;
                                while (i < optJSONArray.length()) {
                                    JSONObject entry = (JSONObject) optJSONArray.get(i);
                                    // Entries whose uri contains this identifier are skipped;
                                    // every other entry becomes a ChannelInfo with the device
                                    // UUID, uri, title and icon.
                                    if (!entry.optString("uri").contains("com.sony.dtv.screnmirroring")) {
                                        channelList.add(new ChannelInfo(
                                                service.serviceDescription.getUUID(),
                                                entry.optString("uri"),
                                                entry.optString("title"),
                                                entry.optString("icon")));
                                    }
                                    i++;
                                }
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    // A cast failure part way through keeps the entries already collected, and
                    // these still replace the service's channels; the listener receives the
                    // service's own list.
                    if (!channelList.isEmpty()) {
                        service.channels.clear();
                        service.channels.addAll(channelList);
                        Util.postSuccess(service.channelListener, service.channels);
                        return;
                    }
                    return;
                }
                return;
            default:
                RokuSettingsStore store = (RokuSettingsStore) this.owner;

                try {
                    if (obj instanceof String) {
                        JSONObject json = new JSONObject((String) obj);
                        JSONObject statusObj = json.optJSONObject("STATUS");

                        // The reply must be a JSON object whose STATUS.RESULT equals SUCCESS in
                        // any letter case; for example
                        // {"STATUS":{"RESULT":"success"},"ITEMS":[{"CNAME":"a","VALUE":"1"}]}
                        // stores a=1 and posts the count 1.
                        if (statusObj != null && "SUCCESS".equalsIgnoreCase(statusObj.optString("RESULT"))) {
                            JSONArray items = json.optJSONArray("ITEMS");

                            if (items != null && items.length() > 0) {
                                if (store.values == null) {
                                    store.values = new HashMap();
                                }
                                // The store is cleared once ITEMS is non-empty, before any item is
                                // checked, so a list whose items all lack a CNAME empties it and
                                // ends in the error below.
                                store.values.clear();

                                for (int i = 0; i < items.length(); i++) {
                                    Object item = items.get(i);
                                    if (item instanceof JSONObject && !((JSONObject) item).optString("CNAME").isEmpty()) {
                                        store.values.put(
                                                ((JSONObject) item).optString("CNAME"),
                                                ((JSONObject) item).optString("VALUE"));
                                    }
                                }

                                if (!store.values.isEmpty()) {
                                    Util.postSuccess(null, store.values.size());
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }

                // Every path that posts no count ends here, including parse failures and a
                // non-String reply; the message is built by a helper from the reply and the prefix
                // shown.
                Util.postError(null, new ServiceCommandError(
                        androidx.activity.result.OooO0Oo_2.OooO0O0(obj, "response error: ")));
                return;
        }
    }
}
