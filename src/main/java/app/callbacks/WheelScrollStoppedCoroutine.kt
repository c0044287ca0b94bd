/*
 * Suspending call that flings node's presenter at velocity, passing true.
 */
package app.callbacks

class WheelScrollStoppedCoroutine(
    @JvmField val node: ScrollableNode,
    @JvmField val velocity: Long
) {
    suspend fun invoke() {
        node.adPresenter.fling(velocity, true)
    }
}
