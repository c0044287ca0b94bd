// Stand-in for the UI toolkit's node that follows a provided configuration value.
package action

/** A provided configuration and the value it carries. */
interface NodeConfig {
    fun value(): Any?
}

object ConfigLocals {
    /** Key of the configuration provided to the nodes below. */
    @JvmField
    val localConfig: Any = Any()
}

open class ConfigConsumerNode {
    var config: NodeConfig? = null
    var configValue: Any? = null

    /** Values provided to this node by key. */
    val locals = HashMap<Any, Any?>()
}
