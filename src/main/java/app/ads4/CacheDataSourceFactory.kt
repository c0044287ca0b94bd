/*
 * Builds an OooO0OO_2 rooted at the cache context's base directory, using a CachePolicy made from
 * the config state's cacheSize and the client config.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.cache.OooO0OO_2
import database.DataSourceProvider

object CacheDataSourceFactory : (CacheContext, ConfigState, DataSourceProvider, CachePolicy.ClientConfig) -> OooO0OO_2 {
    override fun invoke(
        fc: CacheContext,
        vcp: ConfigState,
        dp: DataSourceProvider,
        c: CachePolicy.ClientConfig
    ): OooO0OO_2 {
        val policy = CachePolicy(vcp.cacheSize, c)
        return OooO0OO_2(
            fc.baseDir(),
            policy,
            dp
        )
    }
}
