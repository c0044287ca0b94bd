// Stand-in for a media player SDK's ID3 frame parser (obfuscated, not served under this name): a predicate chooses which frames are decoded.
package frames

class FrameParser {
    fun interface Predicate {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }
}
