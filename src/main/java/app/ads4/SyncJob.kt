/*
 * Runs the host's job only if the lock is free and it is online, then waits for completion.
 */
package app.ads4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun SyncJobHost.sync(scope: CoroutineScope) {
    // A busy lock means skip, not wait.
    if (!lock.tryAcquire()) {
        Logger2.log("Already running, skipping new trigger.", null)
        return
    }

    try {
        if (connectivity.online) {
            Logger2.log("Acquired lock, starting job.", null)
            val job = scope.launch {
                runJob()
            }
            job.join()
            Logger2.log("Job finished.", null)
        } else {
            Logger2.log("Offline, skipping.", null)
        }
    } finally {
        Logger2.log("Releasing lock.", null)
        lock.release(null)
    }
}
