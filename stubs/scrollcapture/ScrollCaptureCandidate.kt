// Stand-in for the UI toolkit's scroll capture search: a scrollable node found at a depth, with its bounds.
package scrollcapture

import android.graphics.Rect
import coords.NodeCoordinates
import semantics.SemanticsNode

class ScrollCaptureCandidate(val node: SemanticsNode, val depth: Int, val viewportBounds: Rect, val coordinates: NodeCoordinates)

fun interface CandidateVisitor {
    fun invoke(candidate: ScrollCaptureCandidate)
}
