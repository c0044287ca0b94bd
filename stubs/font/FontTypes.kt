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

/** 100 to 1000; 400 is normal and 700 bold. */
class FontWeight(val value: Int) {
    companion object {
        @JvmField
        val DEFAULT = FontWeight(400)

        @JvmField
        val BOLD = FontWeight(700)
    }
}
