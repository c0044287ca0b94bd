/*
 * Response callback that reads the channelList array from a JSON reply, converts each entry with
 * CommandQueue.parseChannel, and posts the resulting list to a TVControl.ChannelListListener via
 * Util. Transport errors pass straight through. A JSON failure while reading is printed and posted
 * as an error carrying the exception message.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListParser implements ResponseListener<Object> {
    public final TVControl.ChannelListListener listener;
    public final CommandQueue owner;

    public ChannelListParser(CommandQueue commandQueue, TVControl.ChannelListListener channelListListener) {
        this.owner = commandQueue;
        this.listener = channelListListener;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        try {
            // The reply is expected to be a JSONObject holding a channelList array; a missing key
            // makes get throw JSONException, which is reported below.
            JSONArray jSONArray = (JSONArray) ((JSONObject) obj).get("channelList");
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                // Entries keep the array's order, and an empty array posts an empty list.
                arrayList.add(CommandQueue.parseChannel(this.owner, (JSONObject) jSONArray.get(i)));
            }
            Util.postSuccess(this.listener, arrayList);
        } catch (JSONException e) {
            e.printStackTrace();
            Util.postError(this.listener, new ServiceCommandError(e.getMessage()));
        }
    }
}
