/*
 * Coordinates coroutines that wait for the next frame. withFrame registers an awaiter under the
 * lock and raises a waiting count in the packed state counter, calling onNewAwaiters when the
 * first waiter arrives. runFrame takes every registered awaiter, moves to the next frame version,
 * and resumes each awaiter with its callback's result for the frame time. FrameCancelHandler reads
 * the same state and lock-guarded lists to back out cancelled waiters. A failure in onNewAwaiters
 * is stored, fails all current waiters and makes every later withFrame fail at once.
 */
package app.compose.runtime

import app.callbacks.NewAwaitersCallback
import app.collection.ListHolder
import app.compose.internal.AtomicCounter
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

class RecomposerImpl(val onNewAwaiters: NewAwaitersCallback) : Recomposable {
    /**
     * Once set, this is never cleared by the shown code.
     */
    var failure: Throwable? = null
    val lock = Any()

    // Bits 27-30 hold the frame version; the lower 27 bits count the waiting frames.
    val state = AtomicCounter(0)
    /**
     * knownFrames holds the awaiters for the coming frame; pendingFrames is an empty spare list
     * swapped in by runFrame.
     */
    var knownFrames = ListHolder<PendingFrame<*>>(null)
    var pendingFrames = ListHolder<PendingFrame<*>>(null)

    class PendingFrame<R>(@Suppress("UNUSED_PARAMETER") marker: Int) {
        var callback: ((Long) -> R)? = null
        var continuation: CancellableContinuation<R>? = null
    }

    fun runFrame(frameTime: Long) {
        synchronized(lock) {
            val temp = knownFrames
            knownFrames = pendingFrames
            // After the swap, new registrations go to the empty list, and temp holds the awaiters
            // being served.
            pendingFrames = temp

            // Move to the next frame version and reset the waiting count.
            while (true) {
                val oldState = state.get()
                val frameNumber = (oldState ushr 27 and 15)
                val newFrameNumber = frameNumber + 1
                // The version wraps at 16 (15 becomes 0), and the new state has a waiting count of
                // zero.
                val newState = newFrameNumber and 15 shl 27
                if (state.compareAndSet(oldState, newState)) {
                    break
                }
            }

            val size = temp.size
            for (i in 0 until size) {
                @Suppress("UNCHECKED_CAST")
                val frame = temp[i] as PendingFrame<Any?>
                val callback = frame.callback
                val continuation = frame.continuation
                if (callback != null && continuation != null) {
                    // runCatching turns an exception from one callback into a failed result for
                    // that continuation only, so the loop goes on to the others.
                    val result = runCatching { callback(frameTime) }
                    continuation.resumeWith(result)
                }
            }

            // The cleared list stays as pendingFrames, ready for the next swap.
            temp.clear()
            Unit
        }
    }

    override suspend fun <R> withFrame(onFrame: (Long) -> R): R =
        suspendCancellableCoroutine { continuation ->
            val awaiter = PendingFrame<R>(0)
            awaiter.callback = onFrame
            awaiter.continuation = continuation
            val frameState = Ref.IntRef()
            frameState.element = -1
            var hasNewAwaiters = false
            synchronized(lock) {
                val cause = failure
                if (cause != null) {
                    // After a stored failure the waiter is never registered or counted, and no
                    // cancel handler is attached.
                    continuation.resumeWith(Result.failure(cause))
                    return@suspendCancellableCoroutine
                }
                var oldState: Int
                var newState: Int
                do {
                    oldState = state.get()
                    newState = oldState + 1
                } while (!state.compareAndSet(oldState, newState))
                // The count part is the low 27 bits; going from 0 to 1 marks the first waiter
                // since the last frame, for example state (5 shl 27) becoming (5 shl 27) + 1.
                hasNewAwaiters = (newState and 0x7ffffff) == 1
                // The version is recorded so the cancel handler can tell whether this frame has
                // already run.
                frameState.element = newState ushr 27 and 15
                knownFrames.add(awaiter)
            }
            // The handler is attached outside the lock, after the count and list already include
            // this waiter.
            continuation.invokeOnCancellation(FrameCancelHandler(awaiter, this@RecomposerImpl, frameState))
            if (hasNewAwaiters) {
                try {
                    onNewAwaiters.invoke()
                } catch (e: Throwable) {
                    synchronized(lock) {
                        if (failure == null) {
                            // Only the first failure is stored and handled; a later throw that
                            // finds failure already set changes nothing.
                            failure = e
                            val awaiters = knownFrames
                            val content = awaiters.content
                            val count = awaiters.size
                            for (i in 0 until count) {
                                (content[i] as PendingFrame<*>).continuation?.resumeWith(Result.failure(e))
                            }
                            knownFrames.clear()
                            while (true) {
                                val oldState = state.get()
                                // Moving to a new version with a zero count keeps cancel handlers
                                // of the failed waiters from decrementing the count.
                                val newState = (oldState ushr 27 and 15) + 1 and 15 shl 27
                                if (state.compareAndSet(oldState, newState)) {
                                    break
                                }
                            }
                            Unit
                        }
                    }
                }
            }
        }
}
