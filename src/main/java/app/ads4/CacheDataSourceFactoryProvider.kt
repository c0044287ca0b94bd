/*
 * Each call builds a new CacheDataSource.Factory that reads from cache p1 and fetches data the
 * cache lacks through upstream factory p2; the object holds no state, so every call is
 * independent.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

object CacheDataSourceFactoryProvider :
    Function2<Cache, HttpDataSource.Factory, CacheDataSource.Factory> {
    override fun invoke(p1: Cache, p2: HttpDataSource.Factory): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(p1)
            .setUpstreamDataSourceFactory(p2)
            // no write sink: the cache is read-only
            .setCacheWriteDataSinkFactory(null)
}
