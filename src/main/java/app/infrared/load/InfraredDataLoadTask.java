/*
 * Loads the infrared remotes of one category from the database into InfraredControl.categories, a
 * shared map keyed by brand id and then by remote index id, decrypting each key name on the way.
 * It then clears InfraredControl.initialized, copies the entry found under the category value into
 * a fresh map, and sends that map in a REMOTE_DATA_EVENT to every registered listener.
 */
package app.infrared.load;

import app.event.BrandEventType;
import app.event.InfraredEvent;
import app.event.InfraredEventListener;

import com.common.infrared.InfraredDatabase;

import app.callback.IndexedListProvider;

import infrared.model.EncodeRemote;
import infrared.model.IRRemote;

import java.util.ArrayList;
import java.util.HashMap;

public final class InfraredDataLoadTask implements Runnable {
    public final int category;

    public InfraredDataLoadTask(int i) {
        this.category = i;
    }

    @Override
    public final void run() {
        HashMap<Integer, ArrayList<IRRemote>> brandRemotes;
        ArrayList arrayList;
        HashMap<Integer, HashMap<Integer, ArrayList<IRRemote>>> hashMap = InfraredControl.categories;
        InfraredDatabase infraredDatabase = InfraredControl.database;
        // With no database or no DAO, loading is skipped, but the flag reset and the event below
        // still happen, with an empty map if nothing is stored under category.
        if (infraredDatabase != null) {
            InfraredDatabase connection = infraredDatabase;
            IndexedListProvider<ArrayList<EncodeRemote>> decodeRemoteDao = connection.getDecodeRemoteDaoLazy().getValue();
            if (decodeRemoteDao != null) {
                // group the loaded remotes by brand id, then by remote index id
                for (EncodeRemote encodeRemote : decodeRemoteDao.getList(category)) {
                    // Creates the brand's inner map on the first remote with that brand id; later
                    // remotes of the same brand reuse it.
                    if (hashMap.get(encodeRemote.brandId) == null) {
                        hashMap.put(encodeRemote.brandId, new HashMap());
                    }
                    HashMap<Integer, ArrayList<IRRemote>> stringArrayListHashMap = hashMap.get(encodeRemote.brandId);
                    // Likewise for the list under remoteIndexId: e.g. two remotes with brand 3 and
                    // index 7 end up in one list at categories[3][7].
                    if ((stringArrayListHashMap != null ? stringArrayListHashMap.get(encodeRemote.remoteIndexId) : null) == null) {
                        HashMap<Integer, ArrayList<IRRemote>> stringArrayListHashMap2 = hashMap.get(encodeRemote.brandId);
                        if (stringArrayListHashMap2 != null) {
                            stringArrayListHashMap2.put(encodeRemote.remoteIndexId, new ArrayList());
                        }
                    }
                    HashMap<Integer, ArrayList<IRRemote>> stringArrayListHashMap3 = hashMap.get(encodeRemote.brandId);
                    if (stringArrayListHashMap3 != null && (arrayList = stringArrayListHashMap3.get(encodeRemote.remoteIndexId)) != null) {
                        // Only keyName is decrypted; keyValue and carrier frequency are stored as
                        // loaded.
                        String init = InfraredControl.decrypt(encodeRemote.keyName);
                        int i = encodeRemote.brandId;
                        int i2 = encodeRemote.categoryId;
                        int i3 = encodeRemote.remoteIndexId;
                        // Lists are never cleared here, so a second run over the same data appends
                        // each remote again.
                        arrayList.add(new IRRemote(init, encodeRemote.keyValue, i, i2, i3, encodeRemote.irCarrierFrequency));
                    }
                }
            }
        }
        InfraredControl.initialized = false;
        // Listeners get a shallow copy: later puts into categories don't reach the event's map,
        // but the inner lists are the same objects.
        HashMap hashMap2 = new HashMap();
        HashMap<Integer, ArrayList<IRRemote>> stringArrayListHashMap4 = hashMap.get(category);
        if (stringArrayListHashMap4 != null) {
            brandRemotes = stringArrayListHashMap4;
            hashMap2.putAll(brandRemotes);
        }
        InfraredEvent InfraredEvent = new InfraredEvent(BrandEventType.REMOTE_DATA_EVENT, hashMap2);
        // Listeners are called in iteration order on the thread running this task.
        for (InfraredEventListener InfraredEventListener : InfraredControl.listeners) {
            InfraredEventListener.onEvent(InfraredEvent);
        }
    }
}
