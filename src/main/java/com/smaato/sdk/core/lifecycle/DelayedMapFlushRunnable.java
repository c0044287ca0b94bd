/*
 * Runs one of two deferred jobs picked by type: type 0 triggers
 * ProcessLifecycleOwner.runDelayedCheck, and any other type flushes a
 * MapPersister.PendingMapFlush. The flush clears the pending runnable reference and, only if the
 * map is marked as changed, takes an unmodifiable snapshot of the holder's entries and clears the
 * mark. It then writes the snapshot through the persister's writer after both locks are released.
 */
package com.smaato.sdk.core.lifecycle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mapstore.MapHolder;
import mapstore.MapPersister;

public final class DelayedMapFlushRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DelayedMapFlushRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void run() {
        Map map;
        switch (this.type) {
            case 0:
                ProcessLifecycleOwner.runDelayedCheck((ProcessLifecycleOwner) this.target);
                return;
            default:
                MapPersister.PendingMapFlush pendingMapFlush = (MapPersister.PendingMapFlush) this.target;
                pendingMapFlush.runnableRef.set(null);
                map = null;
                // Copy the map only while it is marked as changed, then clear the mark
                synchronized (pendingMapFlush) {
                    if (pendingMapFlush.mapRef.isMarked()) {
                        MapHolder mapHolder = pendingMapFlush.mapRef.getReference();
                        // The copy is made under the holder's own lock, so it cannot interleave
                        // with other code that locks the same holder.
                        synchronized (mapHolder) {
                            Map hashMap = new HashMap(mapHolder.entries);
                            map = Collections.unmodifiableMap(hashMap);
                        }
                        // Keeps the same holder but drops the mark, so a second run before another
                        // change finds nothing to write.
                        pendingMapFlush.mapRef.set(pendingMapFlush.mapRef.getReference(), false);
                    }
                }
                // map stays null when the mark was not set, so an unchanged map is never written;
                // the write itself runs outside both locks.
                if (map != null) {
                    MapPersister persister = pendingMapFlush.this$0;
                    persister.writer.writeMap(persister.id, map, pendingMapFlush.key);
                    return;
                }
                return;
        }
    }
}
