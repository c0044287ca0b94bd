/*
 * Keeps pending request entries, starting with room for 16. It either resumes their continuations
 * and clears the list, or cancels them and then checks that the list has emptied.
 */
package app.callbacks

import app.util.throwIllegalState
import collections.RequestList
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 * Tracks pending requests and resumes or cancels their continuations.
 */
class RequestTracker {
    val activeRequests = RequestList(arrayOfNulls<RequestQueue.Entry>(16))

    fun resumeAll() {
        repeat(activeRequests.size) { activeRequests[it].cont.resume(Unit) }
        activeRequests.clear()
    }

    fun cancelAll(cause: CancellationException) {
        val count = activeRequests.size
        // Snapshot the continuations before cancelling them.
        val continuations = Array(count) { activeRequests[it].cont }
        repeat(count) { i ->
            continuations[i].cancel(cause)
        }
        // Cancellation is expected to remove each entry; any entry left over leads to
        // throwIllegalState.
        if (activeRequests.size == 0) {
            return
        }
        throwIllegalState("uncancelled requests present")
    }
}
