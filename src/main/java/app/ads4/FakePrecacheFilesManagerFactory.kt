/*
 * Each call wraps the given CacheContext in a new FileCacheHolder.
 */
package app.ads4

object FakePrecacheFilesManagerFactory : Function1<CacheContext, FileCacheHolder> {
    override fun invoke(fc: CacheContext): FileCacheHolder = FileCacheHolder(fc)
}
