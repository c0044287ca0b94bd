// Stand-in for the UI toolkit's read of a provided value from inside a node.
package nodes

import action.ClickableBaseNode
import action.ConfigConsumerNode

object LocalReader {
    /** The value provided under key to node, or null when none was provided. */
    @JvmStatic
    fun currentValueOf(node: Any, key: Any): Any? = when (node) {
        is ClickableBaseNode -> node.locals[key]
        is ConfigConsumerNode -> node.locals[key]
        else -> null
    }
}
