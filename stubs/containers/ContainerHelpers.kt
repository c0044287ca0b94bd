// Stand-in for the collection library's R8-renamed array helpers (internal in the served library): array sizing and a binary search over sorted int keys.
package containers

object ContainerHelpers {
    /** Rounds need up so that the int array fills a power-of-two allocation less a 12-byte header. */
    @JvmStatic
    fun idealIntArraySize(need: Int): Int {
        val bytes = need * 4
        for (i in 4 until 32) {
            if (bytes <= (1 shl i) - 12) return ((1 shl i) - 12) / 4
        }
        return need
    }

    /** Index of value among the first size keys, or the bitwise complement of its insertion point. */
    @JvmStatic
    fun binarySearch(size: Int, value: Int, keys: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = keys[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }
}
