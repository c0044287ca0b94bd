// Stand-in for a media library's ranked values.
package ranking

class Rankings {
    class RankedValue(val rank: Int) : Comparable<RankedValue> {
        override fun compareTo(other: RankedValue): Int = rank.compareTo(other.rank)
    }
}
