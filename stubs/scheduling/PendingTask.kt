// Stand-in for a library's coalescing task (obfuscated, not served under this name): set while a run is pending.
package scheduling

import java.util.concurrent.atomic.AtomicBoolean

class PendingTask {
    @JvmField val scheduled: AtomicBoolean = AtomicBoolean(false)
}
