package app.callbacks

import kotlinx.coroutines.isActive
import pointer.AwaitPointerEventScope
import pointer.PointerEventPass
import pointer.PointerInputScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Reads pointer events in [pass] until all pointers are up.
 *
 * Returns at once when no pointer of the current event is pressed.
 * Once this method returns, all pointers will be up
 */
suspend fun AwaitPointerEventScope.awaitPointerChanges(
    pass: PointerEventPass
) {
    // Uses the delivered event, so nothing is awaited when all pointers are already up.
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(pass)
        } while (event.changes.any { it.pressed })
    }
}

/**
 * When composing we typically want to have an event listener for each
 * gesture detected. This method will keep listening to the gestures
 * until the containing scope is disposed.
 */
suspend fun PointerInputScope.awaitEachGesture(
    block: suspend AwaitPointerEventScope.() -> Unit
) {
    // Captured so the loop ends once the caller's scope is cancelled.
    val currentContext = kotlin.coroutines.coroutineContext
    awaitPointerEventScope {
        while (currentContext.isActive) {
            try {
                block()
                // Waiting until all pointers are up keeps the next gesture from starting
                // mid-press.
                awaitPointerChanges(PointerEventPass.Final)
            } catch (e: CancellationException) {
                // Still active means only the block was cancelled, so the remaining pointers are
                // drained before restarting.
                if (currentContext.isActive) {
                    // the current scope is still active but we were cancelled
                    // just restart
                    awaitPointerChanges(PointerEventPass.Final)
                } else throw e // our current scope was canceled. end the loop
            }
        }
    }
}
