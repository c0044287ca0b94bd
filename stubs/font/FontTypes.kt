// Stand-in for the text library's font descriptors (family, style, synthesis, weight) that MediaUtils resolves.
package font

class FontFamily(val name: String) {
    companion object {
        @JvmField
        val DEFAULT = FontFamily("default")
    }
}

class FontStyle(val value: Int)

class FontSynthesis(val value: Int)

class FontWeight(val weight: Int) {
    companion object {
        @JvmField
        val DEFAULT = FontWeight(400)
    }
}
