// Stand-in for the UI toolkit's shader brush state: the size it is drawn at and the brush.
package shading

import androidx.compose.runtime.State
import geometry.PackedSize
import graphics.DrawSource

class BrushState(val sizeState: State<PackedSize>, val brush: DrawSource)
