// Stand-in for a media library's ranked feed entries.
package feed

class FeedRanking {
    class Entry(val rank: Int)
}
