// Stand-in for the UI toolkit's bring-into-view request queue: one waiting request.
package app.callbacks

import kotlinx.coroutines.CancellableContinuation

class RequestQueue {
    /** A request whose caller waits on cont until it is served or cancelled. */
    class Entry(val cont: CancellableContinuation<Unit>)
}
