// Stand-in for the UI toolkit's clickable modifier node: its click handler and indication part.
package action

abstract class ClickableBaseNode(var onClick: () -> Unit) {
    var indicationFactory: IndicationFactory? = null
    var indicationNode: Any? = null
    var lazilyCreateIndication: Boolean = false

    /** Values provided to this node by key. */
    val locals = HashMap<Any, Any?>()

    /** Detaches a node this one delegated to. */
    abstract fun undelegate(node: Any)

    /** Builds the indication node from indicationFactory. */
    abstract fun initializeIndication()
}
