// Stand-in for the UI toolkit's layout coordinates: a laid-out node's box in root coordinates.
package coords

import android.graphics.RectF

class NodeCoordinates(val left: Float, val top: Float, val right: Float, val bottom: Float)

object Coordinates {
    @JvmStatic
    fun boundsInRoot(coordinates: NodeCoordinates): RectF =
        RectF(coordinates.left, coordinates.top, coordinates.right, coordinates.bottom)
}
