// Stand-in for the UI toolkit's text layout result (R8-merged internals, not public): the layout's owner, and the positions, lines and outline paths of its characters.
package app.ads

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF

class LayoutSnapshot(
    @JvmField val owner: Owner?,
    private val points: List<PointF>,
    private val lines: IntArray,
    @JvmField val ranges: Map<Any?, Range>
) {
    class Owner(@JvmField val core: Any?)

    /** A run of characters: its first offset and the offset after it. */
    class Range(@JvmField val start: Int, @JvmField val count: Int)

    /** An outline, and the matrix last used to move it. */
    class PathHolder(@JvmField val path: Path) {
        @JvmField var matrix: Matrix? = null
    }

    fun pointAt(offset: Int): PointF = points[offset]

    fun lineAt(offset: Int): Int = lines[offset]

    /** The box from the top-left of start to the top-left of end. */
    fun pathBetween(start: Int, end: Int): PathHolder {
        val a = pointAt(start)
        val b = pointAt(end - 1)
        val path = Path()
        path.addRect(minOf(a.x, b.x), minOf(a.y, b.y), maxOf(a.x, b.x), maxOf(a.y, b.y), Path.Direction.CW)
        return PathHolder(path)
    }
}
