// Stand-in for the UI toolkit's semantics tree: nodes with their properties, actions, children and layout box.
package semantics

import coords.NodeCoordinates

class SemanticsKey<T>(val name: String)

class ScrollAxisRange(val value: () -> Float, val maxValue: () -> Float)

class SemanticsConfig {
    val props: MutableMap<SemanticsKey<*>, Any?> = LinkedHashMap()
}

object SemanticsProperties {
    @JvmField
    val Disabled = SemanticsKey<Unit>("Disabled")

    @JvmField
    val InvisibleToUser = SemanticsKey<Unit>("InvisibleToUser")

    @JvmField
    val VerticalScrollAxisRange = SemanticsKey<ScrollAxisRange>("VerticalScrollAxisRange")
}

object SemanticsActions {
    @JvmField
    val ScrollBy = SemanticsKey<(Float, Float) -> Boolean>("ScrollBy")
}

object SemanticsConfigs {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrNull(config: SemanticsConfig, key: SemanticsKey<T>): T? = config.props[key] as T?
}

class SemanticsNode(
    val unmergedConfig: SemanticsConfig,
    private val children: List<SemanticsNode>,
    private val coordinator: NodeCoordinates?,
) {
    fun getChildren(includeReplacedSemantics: Boolean, includeFakeNodes: Boolean): List<SemanticsNode> = children

    fun findCoordinator(): NodeCoordinates? = coordinator
}

object SemanticsUtils {
    @JvmStatic
    fun isHidden(node: SemanticsNode): Boolean = node.unmergedConfig.props.containsKey(SemanticsProperties.InvisibleToUser)
}
