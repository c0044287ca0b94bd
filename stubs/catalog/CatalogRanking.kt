// Stand-in for a media library's ranked catalog entries.
package catalog

class CatalogRanking {
    class Entry(val rank: Int)
}
