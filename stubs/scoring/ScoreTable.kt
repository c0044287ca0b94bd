// Stand-in for a media library's scored candidate table.
package scoring

class ScoreTable {
    class ScoredItem(val score: Int)
}
