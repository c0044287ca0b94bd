/*
 * Holds, as one immutable value, the context, cache policy and factory functions used to build a
 * download setup. The function fields are star-projected, so code that uses them must cast them to
 * concrete types before calling them. As a data class, it can be copied with one dependency
 * swapped out.
 */
package app.ads4

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

data class ExoPlayerDownloadManagerDependencies(
    internal val context: Context,
    internal val videoCachePolicy: ConfigState,
    internal val fileCachingFactory: Function1<*, *>,
    internal val cacheFactory: Function4<*, *, *, *, *>,
    internal val cacheDataSourceFactoryFactory: Function2<*, *, *>,
    internal val httpDataSourceFactory: DefaultHttpDataSource.Factory,
    internal val downloadManagerFactory: Function5<*, *, *, *, *, *>,
    internal val databaseProviderFactory: Function1<*, *>,
    internal val setCookieHandler: () -> Unit,
    internal val fakePrecacheFilesManagerFactory: Function1<*, *>
) {
    /**
     * The defaults read the context and policy from deps and store that context's application
     * context. They plug in the shared singleton factories and a new HTTP factory.
     */
    constructor() : this(
        deps.applicationContext.context.applicationContext,
        deps.networkSettingsProvider.videoCachePolicy,
        ContextHolderFactory,
        CacheDataSourceFactory,
        CacheDataSourceFactoryProvider,
        DefaultHttpDataSource.Factory(),
        DownloadManagerFactory,
        DatabaseProviderFactory,
        CookieHandlerInitializer,
        FakePrecacheFilesManagerFactory
    )
}
