/*
 * Returns a new span set on each call by invoking the evictor's treeSetFactory.
 */
package app.ads4

import com.google.android.exoplayer2.upstream.cache.CacheSpan
import java.util.TreeSet

internal class SpanSetProvider(
    val delegate: LeastRecentlyUsedEvictor
) : () -> TreeSet<CacheSpan> {
    override fun invoke(): TreeSet<CacheSpan> = delegate.treeSetFactory.invoke()
}
