/*
 * Interface for walking and editing a tree of N nodes: down and up change the current node, while
 * the insert, remove and move methods edit the current node's children by index.
 */
package app.compose.runtime

interface Applier<N> {
    val current: N

    fun down(node: N)

    fun up()

    fun insertTopDown(index: Int, instance: N)

    fun insertBottomUp(index: Int, instance: N)

    fun remove(index: Int, count: Int)

    fun move(from: Int, to: Int, count: Int)

    /**
     * The default only calls onError when the current node is a StateListener, and does nothing
     * for any other node.
     */
    fun clear() {
        val c = current
        (c as? StateListener)?.onError()
    }

    fun apply(instance: Any?, block: (N, Any?) -> Unit) {
        val c = current
        block(c, instance)
    }
}
