/*
 * Provides four ascending comparisons in one comparator, picked by kind: item order, file
 * modification time, a constant tie for integers, and entry score for any other kind.
 */
package app.compose.runtime

import ranking.Ranking
import java.io.File

class OrderComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> run {
                val a = o1 as OrderedItem
                val b = o2 as OrderedItem
                a.order.compareTo(b.order)
            }
            1 -> run {
                val a = o1 as File
                val b = o2 as File
                java.lang.Long.compare(a.lastModified(), b.lastModified())
            }
            2 -> run {
                val a = o1 as Int
                val b = o2 as Int
                // All values compare as equal.
                0
            }
            else -> run {
                val a = o1 as Ranking.Entry
                val b = o2 as Ranking.Entry
                // Float.compare orders NaN above every other score and -0.0 below 0.0.
                java.lang.Float.compare(a.score, b.score)
            }
        }
    }
}
