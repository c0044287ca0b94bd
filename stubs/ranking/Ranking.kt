// Stand-in for the media library's ranked candidate list: one candidate and its score.
package ranking

class Ranking {
    class Entry(val score: Float)
}
