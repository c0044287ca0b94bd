/*
 * Holds one shared Cache built from CacheSource(0), created when the object is first accessed.
 */
package app.compose.singletons

import app.ads.Cache
import app.ads.CacheSource

object DefaultCacheHolder {
    @JvmField
    val cache: Cache = Cache(CacheSource(0))
}
