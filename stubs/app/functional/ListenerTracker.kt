// Stand-in for the compose runtime's remember-event dispatcher: the observers remembered in a pass and the nodes released in it.
package app.functional

import app.compose.runtime.ReleasableNode

class ListenerTracker {
    /** Observers remembered so far, made on first use. */
    var listenerSet: MutableSet<Any?>? = null

    /** Observers whose remembered callback is still to run, in order. */
    val pending = ArrayList<Any?>()

    /** Nodes released in this pass, in order. */
    val releasedNodes = ArrayList<ReleasableNode>()

    fun releaseNode(node: ReleasableNode) {
        releasedNodes.add(node)
    }
}
