// Stand-in for the text library's shadow description: colour, offset and blur radius.
package graphics

class Shadow(val color: Long, val offset: Long, val blurRadius: Float) {
    companion object {
        @JvmField
        val DEFAULT = Shadow(0L, 0L, 0.0f)
    }
}
