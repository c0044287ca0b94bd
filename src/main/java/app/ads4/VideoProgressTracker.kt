/*
 * Polls a time source every 500 ms on the main dispatcher and reports each timestamp to an
 * optional listener; onExpire starts the polling and onTick cancels it.
 */
package app.ads4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VideoProgressTracker(
    private val listener: PlaybackCallbacks?,
    private val videoProgress: TimerListener.TimeSource
) : TimerListener {
    private val dispatcher = Dispatchers.Main
    private var progressJob: Job? = null

    override fun onTick() { // Stop
        Logger2.log("stopProgressUpdate()", null)
        progressJob?.cancel()
        progressJob = null
    }

    override fun onExpire() { // Start
        Logger2.log("startProgressUpdate()", null)
        // Repeated starts do not launch a second loop; a new one starts only after onTick clears
        // the job.
        if (progressJob != null) return
        progressJob =
            CoroutineScope(dispatcher).launch {
                do {
                    delay(500)
                    listener?.onProgress(videoProgress.getTimestamp())
                } while (true)
            }
    }
}
