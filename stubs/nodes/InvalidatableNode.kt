// Stand-in for the UI toolkit's layout node bookkeeping: which passes a node needs again.
package nodes

open class InvalidatableNode {
    var semanticsInvalid = false
    var measurementsInvalid = false
    var drawInvalid = false

    fun invalidateSemantics() {
        semanticsInvalid = true
    }

    fun invalidateMeasurements() {
        measurementsInvalid = true
    }
}

object NodeLookup {
    /** The layout node a modifier node belongs to; a stand-in node is its own layout node. */
    @JvmStatic
    fun layoutNodeOf(node: Any): InvalidatableNode = node as InvalidatableNode
}

object DrawInvalidator {
    @JvmStatic
    fun invalidateDraw(node: Any) {
        (node as InvalidatableNode).drawInvalid = true
    }
}
