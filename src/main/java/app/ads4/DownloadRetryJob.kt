/*
 * Waits out the rest of the executor's cooldown, clears activeDownload, then restarts the download
 * and logs an IllegalStateException.
 */
package app.ads4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Starts the download once the remaining cooldown has elapsed.
class DownloadRetryJob(val downloader: DownloadManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config = downloader.executor
        // A 5000 ms cooldown started 3000 ms ago leaves 2000 ms; a negative result makes delay
        // return at once.
        val cooldownMs = config.cooldownMillis() - (System.currentTimeMillis() - config.startTime)
        delay(cooldownMs)
        downloader.activeDownload = null
        try {
            AnnouncementQueue.OmidBridgeDefaults.startDownload(downloader, null, false, 7)
        } catch (e: IllegalStateException) {
            Logger2.error("Cannot start download", e)
        }
    }
}
