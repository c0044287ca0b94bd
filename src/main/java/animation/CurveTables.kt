/*
 * Builds one arc-length table per start/end point pair when the object first loads: it samples a
 * quarter-ellipse in one-degree steps, sums the chord lengths into the shared ArcTables.LENGTHS
 * array and normalizes them, then inverts that into 101 entries that map arc fraction to angle
 * fraction.
 */
package animation

import java.util.Arrays

object CurveTables {
    /**
     * Holds nothing; reading it just forces the initializer to run.
     */
    val initToken: Int = 0

    // Builds normalized arc-length lookup tables for the default segments.
    init {
        val modes = IntArray(2)
        val points = arrayOf(FloatArray(2), FloatArray(2))
        // Mode maps to arcMode as follows: 0 gives 3, 1 gives 1, 2 and 3 give 2, 4 stays 4, 5
        // stays 5, and anything else gives 1.
        val mode = modes[0]
        var arcMode = 3
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2 || mode == 3) {
                    arcMode = 2
                } else {
                    arcMode = 4
                    if (mode != 4) {
                        arcMode = 5
                        if (mode != 5) {
                            arcMode = 1
                        }
                    }
                }
            } else {
                arcMode = 1
            }
        }
        val start = points[0]
        val end = points[1]
        val half = start.size / 2
        // One segment per x,y pair, with size/2 rounded up.
        val count = start.size % 2 + half
        val segments = arrayOfNulls<ArcSegment>(count)
        for (i in 0 until count) {
            val index = i * 2
            val x1 = start[index]
            val next = index + 1
            val y1 = start[next]
            val x2 = end[index]
            val y2 = end[next]
            val segment = ArcSegment(0)
            val dx = x2 - x1
            val dy = y2 - y1
            segment.lookupTable = FloatArray(101)
            // Arc mode 3, or either extent under 0.001, skips sampling and leaves the table
            // zeroed.
            if (arcMode != 3 && !(Math.abs(dx) < 0.001f) && !(Math.abs(dy) < 0.001f)) {
                val height = y1 - y2
                val lengths = ArcTables.LENGTHS
                val steps = 90f
                var prevY = height
                var step = 1
                var total = 0.0f
                var prevX = 0.0f
                while (true) {
                    // Step counts degrees, so steps 1 to 90 trace a quarter turn starting from the
                    // point (0, height).
                    val angle = Math.toRadians(step * 90.0 / 90).toFloat().toDouble()
                    val sin = Math.sin(angle).toFloat()
                    val cos = Math.cos(angle).toFloat()
                    val x = sin * dx
                    val y = cos * height
                    total += Math.hypot((x - prevX).toDouble(), (y - prevY).toDouble()).toFloat()
                    lengths[step] = total
                    if (step == 90) {
                        break
                    }
                    step++
                    prevX = x
                    prevY = y
                }
                var n = 1
                while (true) {
                    // Afterwards lengths[90] equals 1, and each entry is the fraction of the arc
                    // covered up to that step.
                    lengths[n] /= total
                    if (n == 90) {
                        break
                    }
                    n++
                }
                val table = segment.lookupTable as FloatArray
                val size = table.size
                for (k in 0 until size) {
                    val t = k / 100.0f
                    // A miss returns minus the insertion point minus one: t=0.5 lying between
                    // lengths[44] and lengths[45] gives -46, so lower is 44 and the interpolation
                    // gives about 44.5/90.
                    val found = Arrays.binarySearch(lengths, 0, 91, t)
                    if (found >= 0) {
                        table[k] = found / steps
                    } else if (found == -1) {
                        table[k] = 0.0f
                    } else {
                        val insertion = -found
                        val lower = insertion - 2
                        val low = lengths[lower]
                        table[k] = ((t - low) / (lengths[insertion - 1] - low) + lower) / steps
                    }
                }
            } else {
                Math.hypot(dy.toDouble(), dx.toDouble())
            }
            segments[i] = segment
        }
    }
}
