/*
 * Builds a fresh TreeSet of cache spans ordered by CacheSpanComparator, least recently touched
 * first.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.cache.CacheSpan
import java.util.TreeSet

// singleton factory
object TreeSetFactory : () -> TreeSet<CacheSpan> {
    override fun invoke(): TreeSet<CacheSpan> = TreeSet<CacheSpan>(Comparator<CacheSpan>(CacheSpanComparator))
}
