// Stand-in for the collections library's R8-renamed comparison chain: a chain that starts from an earlier comparison's result; hands on to Guava's ComparisonChain.
package ordering

import com.google.common.collect.ComparisonChain

class SortChain(private val chain: ComparisonChain) {
    fun compareInts(left: Int, right: Int): SortChain = SortChain(chain.compare(left, right))

    fun <T> compareWith(left: T, right: T, comparator: Comparator<in T>): SortChain =
        SortChain(chain.compare(left, right, comparator))

    fun result(): Int = chain.result()

    object SortOrderHelper {
        /** A negative result orders less, a positive one greater, and 0 leaves the chain open. */
        @JvmStatic
        fun classify(result: Int): SortChain = SortChain(ComparisonChain.start().compare(result, 0))
    }
}
