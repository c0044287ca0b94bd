/*
 * A modifier node that, when asked to measure, runs owner.bringChildIntoView inside
 * DependencyContainer, passing a lambda that computes the requested bounds in this node's
 * coordinates. That lambda yields null unless markDirty has set dirty first, and also when the
 * node or the given coordinates are detached or boundsProvider returns null.
 */
package app.ui.node

import app.callbacks.MeasureOwner
import app.coroutines.DependencyContainer
import ui.geometry.Rect
import ui.layout.Modifier2
import ui.measure.CloseMediaCallback
import ui.node.DateListener
import ui.node.LayoutNodes
import ui.node.NodeOwner
import ui.relocation.MeasurePass

class MeasuringNode : Modifier2.Node(), MeasurePass, NodeOwner {
    var dirty: Boolean = false
    override fun canSkipLayout(): Boolean = false
    /**
     * This must be assigned before measureSuspend runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var owner: MeasureOwner
    override suspend fun measureSuspend(coordinates: DateListener, boundsProvider: () -> Rect?) {
        // The lambda reads the node state each time it is called, not when it is created.
        val computeBounds = { localRectOf(this, coordinates, boundsProvider) }
        DependencyContainer.runIn {
            owner.bringChildIntoView(computeBounds)
        }
    }
    override fun markDirty(coordinates: CloseMediaCallback) {
        dirty = true
    }

    companion object {
        // Bounds from boundsProvider moved into this node's coordinate space, or null when they are not available.
        @JvmStatic
        fun localRectOf(node: MeasuringNode, coordinates: DateListener, boundsProvider: () -> Rect?): Rect? {
            if (node.isAttached && node.dirty) {
                val nodeCoordinates = LayoutNodes.layoutNodeOf(node)
                val source: DateListener? = if (coordinates.tail.isAttached) coordinates else null
                if (source != null) {
                    val rect = boundsProvider()
                    if (rect != null) {
                        // The left and top of the measured bounds become the translation offset
                        // applied to the provided rect.
                        val bounds = nodeCoordinates.measure(source, false)
                        // Offset packed as (x bits << 32) | y bits
                        return rect.translate(
                            (bounds.left.toRawBits().toLong() shl 32) or (bounds.top.toRawBits().toLong() and 0xffffffffL)
                        )
                    }
                }
            }
            return null
        }
    }
}
