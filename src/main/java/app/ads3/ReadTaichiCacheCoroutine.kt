/*
 * Reads the long stored under AdPaidManager's taichi key and passes it to callback through
 * CacheValueCollector.
 */
package app.ads3

import app.cache.CacheCallback
import app.collect.CacheValueCollector
import app.consent.SyncDatastoreUtils

suspend fun readTaichiCacheData(callback: CacheCallback) {
    SyncDatastoreUtils.readLongValue(
        AdPaidManager.taichiTroasCacheKey
    , CacheValueCollector(callback, 4)
    )
}
