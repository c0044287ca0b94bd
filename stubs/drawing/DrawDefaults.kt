// Stand-in for the text library's draw style; the default fills the glyphs.
package drawing

class DrawDefaults(val stroke: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = DrawDefaults(false)
    }
}
