/*
 * Acts as an ExoPlayer CacheEvictor: tracks spans and their total size, and removes the first
 * spans in the set whenever the total plus incoming bytes would exceed maxBytes. Each removal goes
 * through the cache, which calls back onSpanRemoved to keep both in step.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import java.util.TreeSet

internal class LeastRecentlyUsedEvictor(
    private val maxBytes: Long,
    private val evictUrlCallback: EvictUrlCallback,
) : CacheEvictor {
    private var cacheSize: Long = 0L
    internal val treeSetFactory: () -> TreeSet<CacheSpan> =
        TreeSetFactory
    /**
     * Built on first access from treeSetFactory, whose ordering decides which span counts as
     * first.
     */
    private val spans: java.util.TreeSet<CacheSpan> by lazy {
        treeSetFactory()
    }

    // Touches reorder the spans, so the least recently used one stays first.
    override fun requiresCacheSpanTouches(): Boolean = true

    override fun onCacheInitialized() {}

    // Makes room for the file about to be written before it starts.
    override fun onStartFile(cache: Cache, key: String, position: Long, length: Long) {
        evictCache(cache, length)
    }

    override fun onSpanTouched(cache: Cache, oldSpan: CacheSpan, newSpan: CacheSpan) {
        // Removing then re-adding lets the set re-sort the touched span, and cacheSize nets to the
        // new length.
        onSpanRemoved(cache, oldSpan)
        onSpanAdded(cache, newSpan)
    }

    override fun onSpanAdded(cache: Cache, span: CacheSpan) {
        spans.add(span)
        cacheSize += span.length
        evictCache(cache, 0)
    }

    override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
        spans.remove(span)
        cacheSize -= span.length
    }

    fun evictCache(cache: Cache, requiredSpace: Long) {
        // Example: with maxBytes 100, cacheSize 80 and requiredSpace 30, spans are evicted until
        // cacheSize is 70 or less, or the set empties.
        while (cacheSize + requiredSpace > maxBytes && !spans.isEmpty()) {
            val span = spans.first()
            Logger2.log("evictCache() - ${span.key}")
            cache.synchronizedRemoveSpan(span)
            evictUrlCallback.evictUrl(span.key)
        }
    }

    private fun Cache.synchronizedRemoveSpan(span: CacheSpan) {
        synchronized(this) { removeSpan(span) }
    }

    interface EvictUrlCallback {
        fun evictUrl(key: String)
    }
}
