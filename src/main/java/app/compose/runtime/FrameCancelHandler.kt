/*
 * Runs when a withFrame wait is cancelled and undoes that waiter's registration. It clears the
 * waiter's callback and continuation so runFrame skips it, then uses a compare-and-set retry loop
 * on the shared state counter to remove one from the waiting count.
 */
package app.compose.runtime

import kotlin.jvm.internal.Ref

class FrameCancelHandler(
    val recomposer: RecomposerImpl.PendingFrame<*>,
    val frame: RecomposerImpl,
    val frameState: Ref.IntRef
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        recomposer.callback = null
        recomposer.continuation = null

        val old = frame.state
        val hash = frameState.element

        // Only drop the waiting count if the frame version has not moved on.
        while (true) {
            val oldMapped = old.get()
            val extracted = (oldMapped ushr 27 and 15)
            val newValue = if (extracted == hash) {
                // For example, with version 3 and two waiters the state is (3 shl 27) + 2; a
                // waiter registered under version 3 brings it to (3 shl 27) + 1, while after
                // runFrame has moved to version 4 the value stays unchanged.
                val length = oldMapped - 1
                length
            } else {
                oldMapped
            }
            val value = old.compareAndSet(oldMapped, newValue)
            if (value) {
                return
            }
        }
    }
}
